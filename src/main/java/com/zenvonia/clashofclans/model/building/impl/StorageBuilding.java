/*
 * Keeps a gold or elixir stock whose capacity is refreshed whenever the level changes.
 */
package com.zenvonia.clashofclans.model.building.impl;

import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;

/** A gold or elixir storage; its capacity is its level's, from the data table. */
public class StorageBuilding extends UpgradableBuilding {
    private final ResourceAmount resource;

    public StorageBuilding(BuildingType type) {
        super(type);
        resource = new ResourceAmount(type == BuildingType.GoldStorage ? ResourceType.Gold : ResourceType.Elixir, 0);
        onLevelChanged();
    }

    public ResourceAmount getResource() {
        return resource;
    }

    @Override
    protected void onLevelChanged() {
        // resource is assigned only after super(type) returns, so a call made during the
        // superclass constructor would see null. The constructor calls this again once resource is
        // set.
        if (resource != null) {
            // Level 0, meaning still being built, or an unloaded table gives capacity 0.
            resource.setCapacity(getLevel() > 0 && getRegistry().isLoaded() ? getRegistry().getCapacity(getLevel()) : 0);
        }
    }

    public ResourceAmount getStock() {
        return getResource();
    }
}
