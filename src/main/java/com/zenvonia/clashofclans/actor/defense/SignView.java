/*
 * Sets up the clan castle's layers with no level frame, gives it its per-level frames, then calls
 * finishInit.
 */
package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** The clan castle: one frame per level. */
public class SignView extends com.zenvonia.clashofclans.world.defense.ClanBuildingView {
    public SignView() {
        initComponents();
    }

    public void setupSprites(k base, k shadow, k[] frames, k outline, k grid, k fence, k barBack, k barFill, k broken) {
        setLayers(base, shadow, null, grid, outline, fence, barBack, barFill, broken);
        setLevelFrames(frames);
        finishInit();
    }
}
