package com.zenvonia.clashofclans.model.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the storage views name it: ready, ended (done or cancelled), started again. */
public interface StateListener extends ObstacleListener<ObstacleBody<?>> {
    void onStateChanged(StateEvent event);

    void onStateCompleted(StateEvent event);

    void onStateIdle(StateEvent event);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onStateChanged(new StateEvent(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onStateCompleted(new StateEvent(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onStateIdle(new StateEvent(task));
    }
}
