package com.zenvonia.clashofclans.world.unit;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.movement.Movement;

/** Something that moves over the village map, such as a troop, a hero or a builder, seen by its tile position. */
public interface Placeable {
    BuildingType getType();

    BuildingType getBuildingType();

    int getX();

    int getY();

    int getTileX();

    int getTileY();

    ResourceStorage getStorage();

    Movement getMovement();
}
