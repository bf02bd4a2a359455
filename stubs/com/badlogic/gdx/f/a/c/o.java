// Stand-in for the game engine (libgdx-style): TextureRegionDrawable, a drawable of a texture region.
package com.badlogic.gdx.f.a.c;

public class o extends com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable {
    public final com.badlogic.gdx.graphics.g2d.TextureRegion region;

    public o(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        this.region = region;
    }
}
