package com.zenvonia.clashofclans.world.building;

/** A tile of the village map and the height above it something stands at. */
public interface TilePosition {
    int getTileX();

    int getTileY();

    int getHeight();

    default int getX() { return getTileX(); }
    default int getY() { return getTileY(); }
}
