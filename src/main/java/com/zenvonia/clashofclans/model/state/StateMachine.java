package com.zenvonia.clashofclans.model.state;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.event.BuildingEvent;

/** A building's upgrade event, as the hidden tesla's view names it. */
public class StateMachine extends BuildingEvent {
    public StateMachine(ObstacleBody<?> task) {
        super(task);
    }
}
