// Stand-in for the game engine (libgdx-style): a rectangle of a texture (TextureRegion).
package com.badlogic.gdx.graphics.g2d;

public class p extends TextureRegion {
    public p() { }
    public p(com.badlogic.gdx.graphics.p texture) { super(texture); }
    public p(com.badlogic.gdx.graphics.p texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }
    public p(TextureRegion region) { super(region); }
}
