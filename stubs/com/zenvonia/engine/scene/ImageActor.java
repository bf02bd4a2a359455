// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
// It keeps its region and the size the region is drawn at; drawing does nothing.
package com.zenvonia.engine.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ImageActor extends com.badlogic.gdx.f.a.b_2 {
    private TextureRegion region;
    private float imageWidth, imageHeight;

    public ImageActor() { }
    public ImageActor(TextureRegion region) {
        setRegion(region);
        if (region != null) setSize(imageWidth, imageHeight);
    }

    public TextureRegion getRegion() { return region; }
    public TextureRegion I() { return getRegion(); }
    public void setRegion(TextureRegion region) {
        this.region = region;
        if (region != null) setImageSize(region.r(), region.s());
    }
    public void b(TextureRegion region) { setRegion(region); }
    public void a(com.badlogic.gdx.graphics.g2d.k region) { setRegion(region); }
    public void setTextureRegion(TextureRegion region) { setRegion(region); }
    public void setImage(TextureRegion region) { setRegion(region); }

    public float getImageHeight() { return imageHeight; }
    public void setImageSize(float width, float height) { imageWidth = width; imageHeight = height; }
    public void g(float width, float height) { setImageSize(width, height); }
    public void setRegionSize(float width, float height) { setImageSize(width, height); }
    public void setDisplaySize(float width, float height) { setImageSize(width, height); }
    public void setDrawSize(float width, float height) { setImageSize(width, height); }
    public void setDrawableSize(float width, float height) { setImageSize(width, height); }
    public void setBoxSize(float width, float height) { setImageSize(width, height); }
    public void setFixedSize(float width, float height) { setImageSize(width, height); }
    public void setBaseSize(float width, float height) { setImageSize(width, height); }
    public void setImageWidth(float width) { imageWidth = width; }
    public void p(float width) { setImageWidth(width); }
    public void setDisplayWidth(float width) { setImageWidth(width); }
    public void setImageHeight(float height) { imageHeight = height; }
    public void q(float height) { setImageHeight(height); }
    public float B() { return getImageHeight(); }

    /** Stops the actions and puts colour, scale and rotation back. */
    public void reset() {
        clearActions();
        getColor().a(1, 1, 1, 1);
        setScale(1, 1);
        setRotation(0);
    }
    public void resetState() { reset(); }
    /**
     * Unlike scene2d's Actor.clear, which removes actions and listeners, this keeps the listeners
     * and instead puts colour, scale and rotation back.
     */
    public void clear() { reset(); }

    public void setTint(com.badlogic.gdx.graphics.b_2 color) { setColor(color); }
}
