package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A building shown by its level frames only. */
public class PlainBuildingView extends com.zenvonia.clashofclans.defense.BuildingView {
    public PlainBuildingView() {
        initComponents();
    }

    public void setupSprites(k[] frames) {
        setLevelFrames(frames);
        finishInit();
    }
}
