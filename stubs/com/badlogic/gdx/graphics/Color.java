// Stand-in for the game engine (libgdx-style): an RGBA colour under its restored name (same as b_2);
// r, g, b, a repeat b_2's p, q, r, s for callers that read them by these names.
package com.badlogic.gdx.graphics;

public class Color extends b_2 {
    public float r, g, b, a;

    public Color() { }
    public Color(float r, float g, float b, float a) { super(r, g, b, a); }

    @Override
    public b_2 a(float r, float g, float b, float a) {
        super.a(r, g, b, a);
        this.r = p; this.g = q; this.b = super.r; this.a = s;
        return this;
    }
}
