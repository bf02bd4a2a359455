// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.ui.actors;

public class AignImage extends com.zenvonia.engine.scene.ImageActor {
    public AignImage() { super(); }
    public AignImage(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
