package com.zenvonia.clashofclans.game.geometry;

/** A square of village tiles: its top corner and its side. */
public class Bounds {
    private final int x;
    private final int y;
    private final int size;

    public Bounds(int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public int x() {
        return x;
    }

    public int y() {
        return y;
    }

    public int size() {
        return size;
    }
}
