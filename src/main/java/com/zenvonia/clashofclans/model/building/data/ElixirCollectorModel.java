package com.zenvonia.clashofclans.model.building.data;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;

/** The elixir collector a collector view shows while it is placed from the shop. */
public class ElixirCollectorModel {
    public static CollectorBuilding create() {
        return new CollectorBuilding(BuildingType.ElixirCollector);
    }
}
