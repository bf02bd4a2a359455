// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.ui.scene;

public class Sprite extends com.zenvonia.engine.scene.ImageActor {
    public Sprite() { super(); }
    public Sprite(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
