package com.zenvonia.clashofclans.game.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the tower views name it: ready, ended (done or cancelled), started again. */
public interface StateListener extends ObstacleListener<ObstacleBody<?>> {
    void onChanged(StateEvent event);

    void onUpgraded(StateEvent event);

    void onIdle(StateEvent event);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onChanged(new StateEvent(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onUpgraded(new StateEvent(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onIdle(new StateEvent(task));
    }
}
