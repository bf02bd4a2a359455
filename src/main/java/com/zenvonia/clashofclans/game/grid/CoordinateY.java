package com.zenvonia.clashofclans.game.grid;

/** A map position along y turned into the tile it lies on. */
public class CoordinateY {
    public static int toTile(float y) {
        return (int) Math.floor(y);
    }
}
