package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** Tile X coordinates of the village grid, Village.MIN_TILE to Village.MAX_TILE. */
public class GridX {
    public static int move(int x, int tiles) {
        return x + tiles;
    }

    public static int clamp(int x) {
        return Math.max(Village.MIN_TILE, Math.min(x, Village.MAX_TILE));
    }

    public static int clampMin(int x, int min) {
        return Math.max(x, min);
    }

    public static int toTile(int x) {
        return clamp(x);
    }
}
