package com.zenvonia.clashofclans.model.entity.tower;

import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/** A wizard tower as its view reads it: its footprint, range, upgrade and attack. */
public class WizardTowerData extends UpgradableBuilding {
    public WizardTowerData() {
        super(BuildingType.WizardTower);
    }

    public Footprint getTile() {
        return getFootprint();
    }

    public WizardTowerData getDefinition() {
        return this;
    }

    /** Its attack range at its level, in hundredths of a tile. */
    public int getAttackRange() {
        return getLevel() > 0 && getRegistry().isLoaded() ? getRegistry().getRange(getLevel()) : 0;
    }

    public UpgradeTask getPlacement() {
        return getUpgradeTask();
    }

    public void bindActor(Object view) {
        setView(view);
    }
}
