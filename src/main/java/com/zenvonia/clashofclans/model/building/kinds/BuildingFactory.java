package com.zenvonia.clashofclans.model.building.kinds;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.StorageBuilding;

/** The gold storage a storage view shows while it is placed from the shop. */
public class BuildingFactory {
    public static StorageBuilding create() {
        return new StorageBuilding(BuildingType.GoldStorage);
    }
}
