/*
 * Sets up a mortar with the usual layers, range circle and level frames, then adds a barrel image
 * as a child.
 */
package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A mortar: one frame per level, its range, and its barrel overlay. */
public class MortarView extends com.zenvonia.clashofclans.defense.BuildingView {
    public MortarView() {
        initComponents();
    }

    public void setupSprites(k base, k shadow, k[] frames, k range, k levelFrame, k outline, k digits, k grid, k enclosure, k fence, k barBack, k barFill, k broken, k overlay) {
        setLayers(base, shadow, levelFrame, grid, outline, fence, barBack, barFill, broken);
        setRangeCircle(range);
        setLevelFrames(frames);
        // Half the view's width and the base image's height are read after setLayers and
        // setLevelFrames, then passed with two 0.5 values.
        applyTexture(barrel, overlay, getWidth() * 0.5f, baseImage.getHeight(), 0.5f, 0.5f);
        addActor(barrel);
        finishInit();
    }

    private final com.zenvonia.engine.scene.ImageActor barrel = new com.zenvonia.engine.scene.ImageActor();
}
