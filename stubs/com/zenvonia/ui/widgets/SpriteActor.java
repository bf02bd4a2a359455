// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.ui.widgets;

public class SpriteActor extends com.zenvonia.engine.scene.ImageActor {
    public SpriteActor() { super(); }
    public SpriteActor(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
