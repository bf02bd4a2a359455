package com.zenvonia.clashofclans.world.data.building;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.upgrade.UpgradeInfo;

/** A building that can be taken up levels. */
public class UpgradableBuilding extends Building {
    public UpgradableBuilding(BuildingType type) {
        super(type);
    }

    /** The next level: what the upgrade costs and needs. */
    public UpgradeInfo getUpgradeInfo() {
        return new UpgradeInfo(getType(), getLevel() + 1);
    }

    public UpgradeInfo getNextLevelInfo() {
        return getUpgradeInfo();
    }

    /** The current level's stats. */
    public com.zenvonia.clashofclans.model.level.BuildingLevel getCurrentStats() {
        return getLevelInfo();
    }
}
