package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A hidden trap of one frame per level, with its trigger range. */
public class DecorationView extends com.zenvonia.clashofclans.scene.actor.GiantBombActor {
    public DecorationView() {
        initComponents();
    }

    public void setupSprites(k shadow, k[] frames, k range) {
        setLayers(null, shadow, null, null, null, null, null, null, null);
        setRangeCircle(range);
        setLevelFrames(frames);
        finishInit();
    }
}
