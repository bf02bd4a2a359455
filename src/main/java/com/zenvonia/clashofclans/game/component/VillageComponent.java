/*
 * A base class for village parts. Every hook except reset does nothing by default, so a subclass
 * overrides only the events it needs and must implement reset.
 */
package com.zenvonia.clashofclans.game.component;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;

/** A part of a village that follows its buildings, its ticks and its mode. */
public abstract class VillageComponent {
    protected final Village village;

    protected VillageComponent(Village village) {
        this.village = village;
    }

    public Village village() {
        return village;
    }

    public void update() {
    }

    public void onBuildingAdded(Building building) {
    }

    public void onBuildingRemoved(Building building) {
    }

    /**
     * Gets both the old and the new mode, so a part can react to one particular change.
     */
    public void onModeChanged(CommandKind fromMode, CommandKind toMode) {
    }

    public abstract void reset();
}
