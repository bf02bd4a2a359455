package com.zenvonia.clashofclans.game.grid;

/** Sizes on the village grid. Footprints, sizes and radii are all kept in whole tiles, one cell each. */
public class SizeTable {
    public static int getCellCount(int sizeInTiles) {
        return sizeInTiles;
    }

    public static int tiles(int cells) {
        return cells;
    }

    public static int sizeOf(int cells) {
        return cells;
    }
}
