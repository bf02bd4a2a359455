package com.zenvonia.clashofclans.model.task;

/** Hears a timed task: its work done and ready, ended (completed or cancelled), started again. */
public interface ObstacleListener<T> {
    void onReadyChanged(T task);

    void onStatusEnded(T task);

    void onStatusReset(T task);
}
