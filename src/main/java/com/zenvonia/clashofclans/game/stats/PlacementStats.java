package com.zenvonia.clashofclans.game.stats;

/** Where a building stands: its footprint's size and its corner tile. */
public interface PlacementStats {
    int size();

    int x();

    int y();
}
