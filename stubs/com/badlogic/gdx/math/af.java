// Stand-in for the game engine (libgdx-style): a rectangle (c, d = x, y; e, f = width, height).
package com.badlogic.gdx.math;

public class af {
    public float c, d, e, f;

    public af() { }
    public af(float x, float y, float width, float height) { c = x; d = y; e = width; f = height; }

    public boolean a(float x, float y) { return x >= c && x <= c + e && y >= d && y <= d + f; }
}
