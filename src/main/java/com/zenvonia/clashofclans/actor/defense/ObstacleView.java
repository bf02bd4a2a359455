package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A hidden trap of one frame per level, with its trigger range. */
public class ObstacleView extends com.zenvonia.clashofclans.scene.actor.ThornActor {
    public ObstacleView() {
        initComponents();
    }

    public void setupSprites(k shadow, k[] frames, k range) {
        setLayers(null, shadow, null, null, null, null, null, null, null);
        setRangeCircle(range);
        setLevelFrames(frames);
        finishInit();
    }
}
