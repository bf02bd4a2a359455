package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** The town hall: one frame per level, a mission set of frames in missions. */
public class CommonBuildingView extends com.zenvonia.clashofclans.defense.BuildingView {
    public CommonBuildingView() {
        initComponents();
    }

    public void setupSprites(k base, k shadow, k[] frames, k range, k levelFrame, k outline, k digits, k grid, k enclosure, k fence, k barBack, k barFill, k broken) {
        setLayers(base, shadow, levelFrame, grid, outline, fence, barBack, barFill, broken);
        setRangeCircle(range);
        setLevelFrames(frames);
        finishInit();
    }
}
