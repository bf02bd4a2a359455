package com.zenvonia.clashofclans.game.grid;

/** A tile's y as a map coordinate: tiles and map units are the same size. */
public class GridRow {
    public static float toCoord(int tile) {
        return tile;
    }
}
