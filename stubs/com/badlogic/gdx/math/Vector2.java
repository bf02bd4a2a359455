// Stand-in for the game engine (libgdx-style): a 2D point or vector.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;

    public Vector2() { }
    public Vector2(float x, float y) { this.x = x; this.y = y; }
}
