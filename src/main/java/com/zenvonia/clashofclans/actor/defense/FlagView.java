/*
 * Sets up a sellable decoration from one frame, wrapped as a one-entry level-frame array;
 * setBuilding takes the type first and forwards the action and building to the inherited
 * two-argument form.
 */
package com.zenvonia.clashofclans.actor.defense;

import com.badlogic.gdx.graphics.g2d.k;

/** A decoration: its type picks its frame; it can be sold. */
public class FlagView extends com.zenvonia.clashofclans.defense.SellableView {
    public FlagView() {
        initComponents();
    }

    public void setupSprites(k base, k shadow, k frame, k[] flags, com.zenvonia.clashofclans.model.building.BuildingType type) {
        setLayers(base, shadow, null, null, null, null, null, null, null);
        setLevelFrames(new k[] { frame });
        finishInit();
    }

    public void setBuilding(com.zenvonia.clashofclans.model.building.BuildingType type, com.zenvonia.clashofclans.battle.AddAction action,
            com.zenvonia.clashofclans.model.entity.Building building) {
        setBuilding(action, building);
    }
}
