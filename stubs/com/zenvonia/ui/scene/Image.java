// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.ui.scene;

public class Image extends com.zenvonia.engine.scene.ImageActor {
    public Image() { super(); }
    public Image(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
