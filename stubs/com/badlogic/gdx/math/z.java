// Stand-in for the game engine (libgdx-style): math helpers (sin, cos, random).
package com.badlogic.gdx.math;

public class z {
    static final java.util.Random random = new java.util.Random();

    public static float a(float radians) { return (float) Math.sin(radians); }
    public static float b(float radians) { return (float) Math.cos(radians); }
    /** a random int from start to end, both included */
    public static int a(int start, int end) { return start + random.nextInt(end - start + 1); }
}
