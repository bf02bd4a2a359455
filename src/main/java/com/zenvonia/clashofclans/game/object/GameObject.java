package com.zenvonia.clashofclans.game.object;

import com.zenvonia.clashofclans.model.building.BuildingType;

/** Anything with a type and a tile position in a village: buildings, troops, heroes. */
public interface GameObject {
    /** Its id in its village. */
    int getId();

    BuildingType getType();

    int getX();

    int getY();

    default BuildingType getInfo() {
        return getType();
    }
}
