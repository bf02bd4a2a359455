package com.zenvonia.clashofclans.model.task;

/** Hears a timed task: its work done and ready, ended (completed or cancelled), started again. */
public interface ObstacleListener<T> {
    default void onReadyChanged(T task) { onStateChanged(task); }

    default void onStatusEnded(T task) { onStateChanged(task); }

    default void onStatusReset(T task) { onProgress(task); }

    // The same events under the names the hero screen hears them by.
    default void onStateChanged(T task) { }

    default void onProgress(T task) { }

    default void onCancelled(T task) { }
}
