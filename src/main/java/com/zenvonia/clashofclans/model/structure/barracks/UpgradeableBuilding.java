/*
 * UpgradableBuilding under this package's spelling, the class Barracks extends; it adds nothing
 * and only passes the building type on.
 */
package com.zenvonia.clashofclans.model.structure.barracks;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

public class UpgradeableBuilding extends UpgradableBuilding {
    public UpgradeableBuilding(BuildingType type) {
        super(type);
    }
}
