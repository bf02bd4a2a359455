package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** Tile Y coordinates of the village grid, Village.MIN_TILE to Village.MAX_TILE. */
public class GridY {
    public static int move(int y, int tiles) {
        return y + tiles;
    }

    public static int clamp(int y) {
        return Math.max(Village.MIN_TILE, Math.min(y, Village.MAX_TILE));
    }

    public static int clampMin(int y, int min) {
        return Math.max(y, min);
    }

    public static int toTile(int y) {
        return clamp(y);
    }
}
