// Stand-in for the game engine (libgdx-style): a named region of a texture atlas.
package com.badlogic.gdx.graphics.g2d;

public class k extends p {
    public String a;
    public int b = -1;
    /** original width and height, before whitespace was stripped */
    public int e, f;
    /** offset of the packed image within the original */
    public float g, h;

    public k() { }
    public k(com.badlogic.gdx.graphics.p texture, int x, int y, int width, int height) {
        super(texture, x, y, width, height);
        e = width;
        f = height;
    }

    /** set to a copy of region */
    public void a(k region) {
        super.a(region);
        a = region.a; b = region.b; e = region.e; f = region.f; g = region.g; h = region.h;
    }
}
