// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.engine.scene;

public class Actor extends com.zenvonia.engine.scene.ImageActor {
    public Actor() { super(); }
    public Actor(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
