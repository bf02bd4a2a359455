// Stand-in for the engine (libgdx-style): the g2d NinePatch, under the name the game's files use; nothing is drawn.
package com.zenvonia.engine.scene;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;

public class PatchPainter extends com.badlogic.gdx.graphics.g2d.f {
    private p[] patches;

    public PatchPainter() { super(null, 0, 0, 0, 0); }
    public PatchPainter(p region, int left, int right, int top, int bottom) { super(region, left, right, top, bottom); }

    /** The nine regions, by rows from the top left. */
    public void a(p[] patches) { this.patches = patches; }
    /** draw */
    public void a(h batch, float x, float y, float width, float height) { }
}
