package com.zenvonia.clashofclans.game.stats;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/**
 * A defense building as its view reads it: where it stands, its hit points, its attack and its
 * upgrade.
 */
public class BuildingStats extends UpgradableBuilding implements PlacementStats {
    public BuildingStats(BuildingType type) {
        super(type);
    }

    public PlacementStats getPlacement() {
        return this;
    }

    @Override
    public int size() {
        return getFootprint().getSize();
    }

    @Override
    public int x() {
        return getFootprint().getX();
    }

    @Override
    public int y() {
        return getFootprint().getY();
    }

    public com.zenvonia.clashofclans.storage.ResourceStorage getHealthInfo() {
        return getHealth();
    }

    /** Its attack, whose listeners hear it aim and fire. */
    public com.zenvonia.clashofclans.world.attack.AttackEvent getEvents() {
        return getAttack();
    }

    /** Its hit points, whose listeners hear it hit and destroyed. */
    public com.zenvonia.clashofclans.storage.ResourceStorage getAlerts() {
        return getHealth();
    }

    /** Its upgrade, whose listeners hear it start and end. */
    public com.zenvonia.clashofclans.game.upgrade.UpgradeTask getTimers() {
        return getUpgradeTask();
    }

    public BuildingType getLimits() {
        return getType();
    }

    /** Takes in the view that shows it. */
    public void addListener(Object view) {
        setView(view);
    }
}
