// Stand-in for the game engine (libgdx-style): a 3D vector (a = x, b = y, c = z).
package com.badlogic.gdx.math;

public class ah {
    public float a, b, c;

    public ah() { }

    public ah a(float x, float y, float z) { a = x; b = y; c = z; return this; }
}
