package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A one-tile piece (a wall): one frame per level, no base. */
public class SmallBuildingView extends com.zenvonia.clashofclans.scene.actor.WallActor {
    public SmallBuildingView() {
        initComponents();
    }

    public void setupSprites(k shadow, k[] frames, k outline, k fence, k barBack, k barFill, k broken) {
        setLayers(null, shadow, null, null, outline, fence, barBack, barFill, broken);
        setLevelFrames(frames);
        // With no base, the piece is as big as its frame.
        if (frames != null && frames.length > 0 && frames[0] != null) setBaseSize(frames[0].r(), frames[0].s());
        finishInit();
    }
}
