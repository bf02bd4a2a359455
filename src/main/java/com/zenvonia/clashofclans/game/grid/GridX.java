package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** X on the village map: grid cells from 0 to Village.SIZE - 1 and tiles centred on 0. */
public class GridX {
    /** The tile the given number of cells on from a grid cell. */
    public static int move(int x, int cells) {
        return toTile(x + cells);
    }

    /** Keeps a tile on the map. */
    public static int clamp(int x) {
        return Math.max(-Village.TILE_OFFSET, Math.min(x, Village.SIZE - 1 - Village.TILE_OFFSET));
    }

    public static int clampMin(int x, int min) {
        return Math.max(x, min);
    }

    public static int toTile(int x) {
        return x - Village.TILE_OFFSET;
    }
}
