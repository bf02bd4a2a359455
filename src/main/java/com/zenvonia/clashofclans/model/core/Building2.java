package com.zenvonia.clashofclans.model.core;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/** A building under the name the hidden tesla's view gives its model. */
public class Building2 extends UpgradableBuilding {
    public Building2(BuildingType type) {
        super(type);
    }
}
