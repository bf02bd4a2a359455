package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.game.task.ObstacleBody;

/** A building's upgrade event, as the storage and fog sprites name it. */
public class Event extends BuildingEvent {
    public Event(ObstacleBody<?> task) {
        super(task);
    }
}
