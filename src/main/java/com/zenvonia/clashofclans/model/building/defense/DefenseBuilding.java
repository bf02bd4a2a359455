package com.zenvonia.clashofclans.model.building.defense;

import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.core.Building2;

/** A defense building: its upgrade is the state its view follows. */
public class DefenseBuilding extends Building2 {
    public DefenseBuilding(BuildingType type) {
        super(type);
    }

    public UpgradeTask getStateMachine() {
        return getUpgradeTask();
    }
}
