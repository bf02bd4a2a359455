// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.engine.ui;

public class UiImage extends com.zenvonia.engine.scene.ImageActor {
    public UiImage() { super(); }
    public UiImage(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
