/*
 * A village building made from any given building type, adding nothing to Building.
 */
package com.zenvonia.clashofclans.game.world;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

public class VillageObject extends Building {
    public VillageObject(BuildingType type) {
        super(type);
    }
}
