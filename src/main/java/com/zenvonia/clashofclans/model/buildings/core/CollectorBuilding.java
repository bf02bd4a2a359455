package com.zenvonia.clashofclans.model.buildings.core;

import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;

/**
 * A gold mine or elixir collector: it produces its level's rate per hour of game time into its
 * own stock, up to its level's capacity, until the stock is collected.
 */
public class CollectorBuilding extends UpgradableBuilding {
    private static final long HOUR = 3600000L;
    private final ResourceAmount mined;
    private long producedMillis;

    public CollectorBuilding(BuildingType type) {
        super(type);
        mined = new ResourceAmount(type == BuildingType.GoldMine ? ResourceType.Gold : ResourceType.Elixir, 0);
        onLevelChanged();
    }

    public ResourceAmount getMined() {
        return mined;
    }

    public ResourceAmount getResource() {
        return mined;
    }

    public ResourceAmount getStock() {
        return mined;
    }

    public int getStored() {
        return mined.getAmount();
    }

    /** The stock, whose rate is the production per hour. */
    public ResourceAmount getProduction() {
        return mined;
    }

    @Override
    protected void onLevelChanged() {
        if (mined != null) {
            boolean built = getLevel() > 0 && getRegistry().isLoaded();
            mined.setCapacity(built ? getRegistry().getCapacity(getLevel()) : 0);
            mined.setRate(built ? getRegistry().getRate(getLevel()) : 0);
        }
    }

    /** Produces for the time the village clock moved on, while it is built and not upgrading. */
    @Override
    public void update() {
        super.update();
        if (getVillage() == null || getLevel() == 0 || getUpgradeTask().isActive()) {
            return;
        }
        producedMillis += getVillage().getClock().elapsed() * mined.getRate();
        int whole = (int) (producedMillis / HOUR);
        if (whole > 0) {
            producedMillis -= whole * HOUR;
            mined.add(Math.min(whole, mined.getSpareCapacity()));
        }
        if (mined.isFull()) {
            producedMillis = 0L;
        }
    }

    public void applyProto(BuildingSaveEntry entry) {
        mined.setAmount(Math.min(entry.getAmount(), mined.getCapacity()));
    }

    /** Null while the stock is empty. */
    public BuildingSaveEntry toProto() {
        return mined.getAmount() == 0 ? null
                : BuildingSaveEntry.newBuilder().setBuildingId(getId()).setAmount(mined.getAmount()).build();
    }

    private final com.zenvonia.clashofclans.model.boost.Boost boost = new com.zenvonia.clashofclans.model.boost.Boost();

    public com.zenvonia.clashofclans.model.boost.Boost getBoost() {
        return boost;
    }
}
