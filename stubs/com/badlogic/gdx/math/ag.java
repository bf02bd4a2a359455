// Stand-in for the game engine (libgdx-style): a 2D vector (g = x, h = y).
package com.badlogic.gdx.math;

public class ag {
    public float g, h;

    public ag() { }
    public ag(float x, float y) { g = x; h = y; }

    public ag a(ag v) { g = v.g; h = v.h; return this; }
    public ag a(float x, float y) { g = x; h = y; return this; }
}
