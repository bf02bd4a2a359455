package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** Tile Y coordinates of the village grid, 0 to Village.SIZE - 1. */
public class GridY {
    public static int move(int y, int tiles) {
        return y + tiles;
    }

    public static int clamp(int y) {
        return Math.max(0, Math.min(y, Village.SIZE - 1));
    }

    public static int clampMin(int y, int min) {
        return Math.max(y, min);
    }

    public static int toTile(int y) {
        return clamp(y);
    }
}
