// Stand-in for the game engine (libgdx-style): math helpers under their restored name.
package com.badlogic.gdx.math;

public class MathUtils extends z {
    public static int nextPowerOfTwo(int value) {
        if (value <= 1) return 1;
        return Integer.highestOneBit(value - 1) << 1;
    }
}
