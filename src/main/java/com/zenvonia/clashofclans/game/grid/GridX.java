package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** Tile X coordinates of the village grid, 0 to Village.SIZE - 1. */
public class GridX {
    public static int move(int x, int tiles) {
        return x + tiles;
    }

    public static int clamp(int x) {
        return Math.max(0, Math.min(x, Village.SIZE - 1));
    }

    public static int clampMin(int x, int min) {
        return Math.max(x, min);
    }

    public static int toTile(int x) {
        return clamp(x);
    }
}
