package com.zenvonia.clashofclans.game.grid;

/** A map position along x turned into the tile it lies on. */
public class CoordinateX {
    public static int toTile(float x) {
        return (int) Math.floor(x);
    }
}
