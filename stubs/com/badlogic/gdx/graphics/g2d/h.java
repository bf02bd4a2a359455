// Stand-in for the game engine (libgdx-style): the sprite batch; it keeps its colour and begin/end state, and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.b_2;

public class h {
    final b_2 color = new b_2(1, 1, 1, 1);
    boolean drawing;

    /** begin */
    public void b() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }
    /** end */
    public void c() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }
    /** dispose */
    public void e() { }
    /** flush */
    public void f() { }

    /** setColor */
    public void a(float r, float g, float b, float a) { color.a(r, g, b, a); }

    /** draw a region at x, y in width by height */
    public void a(TextureRegion region, float x, float y, float width, float height) { }
}
