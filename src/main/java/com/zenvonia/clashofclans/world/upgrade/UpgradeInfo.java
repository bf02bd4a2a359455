package com.zenvonia.clashofclans.world.upgrade;

import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.level.BuildingLevel;

/** The level an upgrade leads to: its price and time, and the town hall level it needs. */
public class UpgradeInfo extends BuildingLevel {
    public UpgradeInfo(BuildingType type, int level) {
        super(type, level);
    }

    public int getRequiredTownHallLevel() {
        return BuildingRegistry.of(getType()).getRequiredTownHall(getLevel());
    }
}
