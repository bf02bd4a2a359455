package com.zenvonia.clashofclans.model.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;

/** Hears a building's upgrade task as the hidden tesla's view names it: ready, ended (done or cancelled), started again. */
public interface ModelListener2 extends ObstacleListener<ObstacleBody<?>> {
    void onStateStart(StateMachine state);

    void onStateComplete(StateMachine state);

    void onStateProgress(StateMachine state);

    @Override
    default void onReadyChanged(ObstacleBody<?> task) {
        onStateStart(new StateMachine(task));
    }

    @Override
    default void onStatusEnded(ObstacleBody<?> task) {
        onStateComplete(new StateMachine(task));
    }

    @Override
    default void onStatusReset(ObstacleBody<?> task) {
        onStateProgress(new StateMachine(task));
    }
}
