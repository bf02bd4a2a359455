package com.zenvonia.clashofclans.world.movement;

/** One of the eight ways a unit walks on the map, with x to the east and y to the north. */
public enum CompassDirection {
    N, NE, E, SE, S, SW, W, NW;

    /** The nearest of the eight to a step of (dx, dy); S for no step. */
    public static CompassDirection of(float dx, float dy) {
        if (dx == 0 && dy == 0) return S;
        int eighth = Math.round((float) (Math.atan2(dy, dx) / (Math.PI / 4)));
        return values()[((2 - eighth) % 8 + 8) % 8];
    }
}
