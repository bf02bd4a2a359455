// Stand-in for the game engine (libgdx-style): a rectangle of a texture (u, v to u2, v2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.p;

public class TextureRegion {
    p texture;
    float u, v, u2, v2;
    int regionWidth, regionHeight;

    public TextureRegion() { }
    public TextureRegion(p texture) { this(texture, 0, 0, texture.getWidth(), texture.getHeight()); }
    public TextureRegion(p texture, int x, int y, int width, int height) { this.texture = texture; setRegion(x, y, width, height); }
    public TextureRegion(TextureRegion region) { a(region); }

    /** setTexture */
    public void a(p texture) { this.texture = texture; }
    /** getTexture */
    public p k() { return texture; }

    /** set to the same texture and rectangle as region */
    public void a(TextureRegion region) {
        texture = region.texture;
        c(region.u, region.v, region.u2, region.v2);
    }
    public void setRegion(int x, int y, int width, int height) {
        float w = texture.getWidth(), h = texture.getHeight();
        c(x / w, y / h, (x + width) / w, (y + height) / h);
        regionWidth = Math.abs(width);
        regionHeight = Math.abs(height);
    }
    public void setRegion(TextureRegion region, int x, int y, int width, int height) {
        texture = region.texture;
        setRegion(region.getRegionX() + x, region.getRegionY() + y, width, height);
    }
    public void setRegion(float u, float v, float u2, float v2) { c(u, v, u2, v2); }
    /** setRegion by texture coordinates */
    public void c(float u, float v, float u2, float v2) {
        this.u = u; this.v = v; this.u2 = u2; this.v2 = v2;
        if (texture != null) {
            regionWidth = Math.round(Math.abs(u2 - u) * texture.getWidth());
            regionHeight = Math.round(Math.abs(v2 - v) * texture.getHeight());
        }
    }

    public float l() { return u; }
    public float m() { return v; }
    public float n() { return u2; }
    public float o() { return v2; }

    /**
     * Both take the smaller edge, so a flipped region keeps its left or bottom edge; libgdx rounds
     * u or v itself, giving the other edge after a flip.
     */
    public int getRegionX() { return Math.round(Math.min(u, u2) * texture.getWidth()); }
    public int getRegionY() { return Math.round(Math.min(v, v2) * texture.getHeight()); }
    public int getRegionWidth() { return regionWidth; }
    public int getRegionHeight() { return regionHeight; }
    public int r() { return regionWidth; }
    public int s() { return regionHeight; }

    public void flip(boolean x, boolean y) {
        if (x) { float t = u; u = u2; u2 = t; }
        if (y) { float t = v; v = v2; v2 = t; }
    }
    public void a(boolean x, boolean y) { flip(x, y); }
}
