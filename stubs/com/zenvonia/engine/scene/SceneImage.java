// Stand-in for the engine (libgdx-style): the scene2d Image, under the name the game's files use.
package com.zenvonia.engine.scene;

public class SceneImage extends com.zenvonia.engine.scene.ImageActor {
    public SceneImage() { super(); }
    public SceneImage(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }
}
