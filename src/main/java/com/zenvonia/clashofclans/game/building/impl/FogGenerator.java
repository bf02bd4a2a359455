package com.zenvonia.clashofclans.game.building.impl;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/** A fog generator: a building that keeps the tiles around it under fog while it stands. */
public class FogGenerator extends UpgradableBuilding {
    public FogGenerator() {
        super(BuildingType.FogGenerator);
    }

    /**
     * The radius in tiles of the fog it casts: 3 at level 1 up to 7 at level 5, the footprints the
     * fog keeps; none before it is built.
     */
    public int getSize() {
        return getLevel() > 0 ? Math.min(getLevel() + 2, 7) : 0;
    }
}
