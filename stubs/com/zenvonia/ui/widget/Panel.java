// Stand-in for the engine (libgdx-style): a Group drawn over a background region, under the name the game's files use.
package com.zenvonia.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Panel extends com.zenvonia.engine.scene.ActorGroup {
    private TextureRegion region;

    public TextureRegion getRegion() { return region; }
    public void setRegion(TextureRegion region) { this.region = region; }
}
