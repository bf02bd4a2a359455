package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.storage.ResourceStorage;

/**
 * Whatever stands on a village map and can be hit: buildings and units. It has a kind, a tile
 * position, a level and hit points, kept in a ResourceStorage that empties when it is destroyed.
 */
public abstract class StorageDefinition {
    private final ResourceStorage storage = new ResourceStorage(this);

    public abstract BuildingType getType();

    public abstract int getX();

    public abstract int getY();

    public abstract int getLevel();

    public BuildingType getBuildingType() {
        return getType();
    }

    public int getTileX() {
        return getX();
    }

    public int getTileY() {
        return getY();
    }

    /** Its hit points. */
    public ResourceStorage getStorage() {
        return storage;
    }

    public ResourceStorage getHealth() {
        return storage;
    }

    private Object owner;

    /** The view that shows it; it paces the effects of the hits it takes. */
    public Object getOwner() {
        return owner;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    // Where the shots aim at it on the map, as the towers read it.
    public float getNormalValue() { return getX(); }
    public float getLargeValue() { return getY(); }
    public float getHorizontalSpeed() { return getX(); }
    public float getVerticalSpeed() { return getY(); }
}
