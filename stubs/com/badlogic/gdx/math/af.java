// Stand-in for the game engine (libgdx-style): a rectangle (c, d = x, y; e, f = width, height).
package com.badlogic.gdx.math;

public class af {
    public float c, d, e, f;

    public af() { }
}
