package com.zenvonia.clashofclans.model.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.event.BuildingEvent;

/** A building's upgrade event, as the storage views name it. */
public class StateEvent extends BuildingEvent {
    public StateEvent(ObstacleBody<?> task) {
        super(task);
    }
}
