package com.zenvonia.clashofclans.model.entity;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.data.BuildingLevel;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.util.Resettable;

import java.util.ArrayList;
import java.util.List;

/**
 * Something of a type that a village runs for a while, such as a cast spell: its level, its
 * village, and listeners that hear it start and end.
 */
public abstract class Entity implements Resettable {
    private final BuildingType buildingType;
    private Village village;
    private final List<EntityListener> listeners = new ArrayList<EntityListener>();

    protected Entity(BuildingType buildingType) {
        this.buildingType = buildingType;
    }

    public BuildingType getBuildingType() { return buildingType; }
    public Village getVillage() { return village; }
    public void setVillage(Village village) { this.village = village; }

    public abstract int getX();

    public abstract int getY();

    public abstract BuildingLevel getBuildingLevel();

    /** Reads the level's values once the level is set. */
    public abstract void initialize();

    public void addEntityListener(EntityListener listener) { listeners.add(listener); }
    public void removeEntityListener(EntityListener listener) { listeners.remove(listener); }

    /** Its village has started running it. */
    public void fireStart() {
        for (EntityListener l : listeners.toArray(new EntityListener[0])) l.onEntityStart(this);
    }

    /** Its village has stopped running it. */
    public void fireEnd() {
        for (EntityListener l : listeners.toArray(new EntityListener[0])) l.onEntityEnd(this);
    }
}
