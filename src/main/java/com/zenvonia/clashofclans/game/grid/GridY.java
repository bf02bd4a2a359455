package com.zenvonia.clashofclans.game.grid;

import com.zenvonia.clashofclans.game.Village;

/** Y on the village map: grid cells from 0 to Village.SIZE - 1 and tiles centred on 0. */
public class GridY {
    /** The tile the given number of cells on from a grid cell. */
    public static int move(int y, int cells) {
        return toTile(y + cells);
    }

    /** Keeps a tile on the map. */
    public static int clamp(int y) {
        return Math.max(-Village.TILE_OFFSET, Math.min(y, Village.SIZE - 1 - Village.TILE_OFFSET));
    }

    public static int clampMin(int y, int min) {
        return Math.max(y, min);
    }

    public static int toTile(int y) {
        return y - Village.TILE_OFFSET;
    }
}
