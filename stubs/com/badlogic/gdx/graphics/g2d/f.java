// Stand-in for the game engine (libgdx-style): a nine-patch (a region cut in nine by four split sizes); nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

public class f {
    final TextureRegion region;
    final int left, right, top, bottom;

    public f(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region; this.left = left; this.right = right; this.top = top; this.bottom = bottom;
    }

}
