// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.gui.widget;

public class ImageWidget extends com.zenvonia.engine.scene.ImageActor {
    public ImageWidget() { super(); }
    public ImageWidget(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
