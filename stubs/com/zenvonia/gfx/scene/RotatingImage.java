// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.gfx.scene;

public class RotatingImage extends com.zenvonia.engine.scene.ImageActor {
    public RotatingImage() { super(); }
    public RotatingImage(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
