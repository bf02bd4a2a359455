// Stand-in for the game engine (libgdx-style): an RGBA colour under its restored name (same as b_2).
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
    public Color() { }
    public Color(float r, float g, float b, float a) { super(r, g, b, a); }
}
