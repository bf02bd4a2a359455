// Stand-in for the game engine (libgdx-style): NinePatchDrawable, a drawable of a nine-patch.
package com.badlogic.gdx.f.a.c;

public class l extends com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable {
    public final com.badlogic.gdx.graphics.g2d.f patch;

    public l(com.badlogic.gdx.graphics.g2d.f patch) {
        this.patch = patch;
    }
}
