// Stand-in for the engine (libgdx-style): an Image whose drawn width shows a progress, under the name the game's files use.
package com.zenvonia.ui.widget;

public class UiProgressBar extends com.zenvonia.engine.scene.ImageActor {
    public UiProgressBar(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y) {
        super(region);
        setPosition(x, y);
    }
}
