package com.zenvonia.clashofclans.model.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;

/** A change of a building's upgrade: the task it happened to. */
public class StateEvent {
    private final ObstacleBody<?> task;

    public StateEvent(ObstacleBody<?> task) {
        this.task = task;
    }

    public ObstacleBody<?> getTask() {
        return task;
    }
}
