package com.zenvonia.clashofclans.model.core;

import com.zenvonia.clashofclans.world.building.TilePosition;

/** Where a building stands: its corner tile and its footprint's size. */
public interface GridPosition extends TilePosition {
    int getSize();
}
