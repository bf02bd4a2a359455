/*
 * Builds a barracks view: setupSprites hands the layer regions to setLayers and the per-level
 * frames to setLevelFrames, then calls finishInit, and setBuilding forwards the action and
 * building to the inherited two-argument form.
 */
package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A barracks: its kind picks the frames; boost and training hints are drawn over it. */
public class BarracksView extends com.zenvonia.clashofclans.scene.objects.ObjectView {
    public BarracksView() {
        initComponents();
    }

    /**
     * finishInit comes last, once the layers and level frames are in place.
     */
    public void setupSprites(k base, k shadow, k[] frames, k levelFrame, k outline, k digits, k grid, k enclosure, k[] working, k[] boosted, k[] smoke, k[] hints, k boostHalo, k boostDot, k fence, k barBack, k barFill, k broken, k hintBack) {
        setLayers(base, shadow, levelFrame, grid, outline, fence, barBack, barFill, broken);
        setLevelFrames(frames);
        finishInit();
    }

    public void setBuilding(com.zenvonia.clashofclans.battle.AddAction action, com.zenvonia.clashofclans.model.entity.Building building,
            com.zenvonia.clashofclans.model.building.BuildingType type) {
        setBuilding(action, building);
    }
}
