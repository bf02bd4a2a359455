package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.game.task.ObstacleBody;

/** A change of a building's upgrade: the task it happened to. */
public class BuildingEvent {
    private final ObstacleBody<?> task;

    public BuildingEvent(ObstacleBody<?> task) {
        this.task = task;
    }

    public ObstacleBody<?> getTask() {
        return task;
    }
}
