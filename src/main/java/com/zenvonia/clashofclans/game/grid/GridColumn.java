package com.zenvonia.clashofclans.game.grid;

/** A tile's x as a map coordinate: tiles and map units are the same size. */
public class GridColumn {
    public static float toCoord(int tile) {
        return tile;
    }
}
