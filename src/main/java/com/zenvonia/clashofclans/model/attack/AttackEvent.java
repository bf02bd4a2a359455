package com.zenvonia.clashofclans.model.attack;

import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.event.BuildingEvent;

/** A building's upgrade event, as the air defense's view names it. */
public class AttackEvent extends BuildingEvent {
    public AttackEvent(ObstacleBody<?> task) {
        super(task);
    }
}
