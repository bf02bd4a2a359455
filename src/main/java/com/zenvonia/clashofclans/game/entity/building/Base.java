/*
 * Town hall with gold and elixir stores that share one capacity. That capacity follows the level
 * and is looked up in the registry whenever the level changes.
 */
package com.zenvonia.clashofclans.game.entity.building;

import com.zenvonia.clashofclans.game.geometry.Bounds;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;

/** The town hall: its level caps the village, and it holds some gold and some elixir. */
public class Base extends UpgradableBuilding {
    private final ResourceAmount gold = new ResourceAmount(ResourceType.Gold, 0);
    private final ResourceAmount elixir = new ResourceAmount(ResourceType.Elixir, 0);

    public Base() {
        super(BuildingType.TownHall);
        // Gives both stores a capacity right away instead of waiting for the first level change.
        onLevelChanged();
    }

    public ResourceAmount getResource(ResourceType type) {
        switch (type) {
            case Gold: return gold;
            case Elixir: return elixir;
            // Any other resource type throws, so callers may ask only for gold or elixir.
            default: throw new IllegalArgumentException("town hall holds no " + type);
        }
    }

    @Override
    protected void onLevelChanged() {
        // Zero when the level is 0 or the registry is not loaded yet; otherwise both stores get
        // the same capacity the registry gives for this level.
        int capacity = getLevel() > 0 && getRegistry().isLoaded() ? getRegistry().getCapacity(getLevel()) : 0;
        gold.setCapacity(capacity);
        elixir.setCapacity(capacity);
    }

    /** The town hall's upgrade, which changes what the level allows once it ends. */
    public UpgradeTask getRegen() {
        // The same task as getUpgradeTask, under this name.
        return getUpgradeTask();
    }

    public Bounds bounds() {
        return new Bounds(getFootprint().getX(), getFootprint().getY());
    }

    public int x() {
        return getX();
    }

    public int y() {
        return getY();
    }
}
