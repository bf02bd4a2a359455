package com.zenvonia.clashofclans.game.geometry;

/** The top corner of a square of village tiles. */
public class Bounds {
    private final int x;
    private final int y;

    public Bounds(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }
}
