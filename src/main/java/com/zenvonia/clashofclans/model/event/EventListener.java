package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the storage and fog sprites name it: ready, ended (done or cancelled), started again. */
public interface EventListener extends ObstacleListener<ObstacleBody<?>> {
    void onEventStart(Event event);

    void onEventEnd(Event event);

    void onPause(Event event);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onEventStart(new Event(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onEventEnd(new Event(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onPause(new Event(task));
    }
}
