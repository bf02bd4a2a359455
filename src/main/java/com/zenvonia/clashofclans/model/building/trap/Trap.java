package com.zenvonia.clashofclans.model.building.trap;

import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden trap: armed, it is set off by an enemy within its trigger range and then hits everything
 * within its splash radius for its level's damage, from the data table. Once spent it stays
 * unarmed until it is rearmed for its repair cost.
 */
public class Trap extends UpgradableBuilding {
    private final List<TrapListener> listeners = new ArrayList<TrapListener>();
    private boolean armed = true;
    private boolean triggered;

    public Trap(BuildingType type) {
        super(type);
    }

    public boolean isArmed() {
        return armed;
    }

    public boolean isTriggered() {
        return triggered;
    }

    /** Trigger range in hundredths of a tile. */
    public int getTriggerRange() {
        return getRegistry().getRange(getLevel());
    }

    public int getSplashRadius() {
        return getRegistry().getSplashRadius(getLevel());
    }

    public int getDamage() {
        return getRegistry().getDamage(getLevel());
    }

    /** An armed trap goes off; false when it is spent. */
    public boolean trigger() {
        if (!armed || triggered) {
            return false;
        }
        triggered = true;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTrapTriggered(this);
        }
        return true;
    }

    /** A triggered trap deals its damage to what it hits and is spent. */
    public void explode(List<StorageDefinition> hit) {
        if (!triggered) {
            throw new IllegalStateException("not triggered");
        }
        for (StorageDefinition target : hit) {
            target.getStorage().spend(getDamage());
        }
        triggered = false;
        armed = false;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onExploded(this, hit);
        }
        fireMap(true);
    }

    /** Arms a spent trap again for its repair cost in gold. */
    public boolean rearm() {
        BuildingRegistry registry = getRegistry();
        if (armed || getVillage() == null || !getVillage().spendResource(ResourceType.Gold, registry.getRepairCost())) {
            return false;
        }
        armed = true;
        fireMap(false);
        return true;
    }

    public void addTrapListener(TrapListener listener) {
        listeners.add(listener);
    }

    public void removeTrapListener(TrapListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reset() {
        super.reset();
        armed = true;
        triggered = false;
    }

    private final List<com.zenvonia.clashofclans.model.building.MapListener> mapListeners = new ArrayList<com.zenvonia.clashofclans.model.building.MapListener>();

    public void addMapListener(com.zenvonia.clashofclans.model.building.MapListener listener) {
        mapListeners.add(listener);
    }

    public void removeMapListener(com.zenvonia.clashofclans.model.building.MapListener listener) {
        mapListeners.remove(listener);
    }

    private void fireMap(boolean spent) {
        com.zenvonia.clashofclans.model.building.MapState state = new com.zenvonia.clashofclans.model.building.MapState(this);
        for (int i = mapListeners.size() - 1; i >= 0; i--) {
            if (spent) {
                mapListeners.get(i).onMapReady(state);
            } else {
                mapListeners.get(i).onMapChange(state);
            }
        }
    }

    /** Its trigger range and its blast's reach, in hundredths of a tile. */
    public TrapValue getRangeData() {
        return this::getTriggerRange;
    }

    public TrapValue getScaleData() {
        return this::getSplashRadius;
    }
}
