package com.zenvonia.clashofclans.model.building.collector;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;

/** The gold mine a mine view shows while it is placed from the shop. */
public class CollectorFactory {
    public static CollectorBuilding create() {
        return new CollectorBuilding(BuildingType.GoldMine);
    }
}
