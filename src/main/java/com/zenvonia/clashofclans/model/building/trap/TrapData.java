package com.zenvonia.clashofclans.model.building.trap;

import com.zenvonia.clashofclans.model.building.BuildingEventListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.MapEntity;
import com.zenvonia.clashofclans.storage.StorageListener;

/** A trap as its view reads it: its tile, its hit points and its trigger and blast. */
public class TrapData extends Trap implements MapEntity {
    public TrapData(BuildingType type) {
        super(type);
    }

    public void addListener(StorageListener listener) {
        getStorage().addListener(listener);
    }

    public void removeListener(StorageListener listener) {
        getStorage().removeListener(listener);
    }

    public void addListener(BuildingEventListener listener) {
        addTrapListener(listener);
    }

    public void removeListener(BuildingEventListener listener) {
        removeTrapListener(listener);
    }

    /** Where it goes off. */
    public float getTargetX() {
        return getMapX();
    }

    public float getTargetY() {
        return getMapY();
    }

    private com.zenvonia.clashofclans.model.building.StorageDefinition targetBuilding;

    /** Goes off at what set it off; an air bomb flies to it. */
    public boolean trigger(com.zenvonia.clashofclans.model.building.StorageDefinition target) {
        targetBuilding = target;
        return trigger();
    }

    public com.zenvonia.clashofclans.model.building.StorageDefinition getTargetBuilding() {
        return targetBuilding;
    }

    public TrapData getProperties() {
        return this;
    }

    /** Its range ring, in hundredths of a tile. */
    public int getScalePercent() {
        return getTriggerRange();
    }

    /** How long its bomb flies to its target, at the attacks' shot speed. */
    public int getFlightMillis() {
        if (targetBuilding == null) {
            return 0;
        }
        double tiles = Math.hypot(targetBuilding.getX() - getX(), targetBuilding.getY() - getY());
        return (int) (tiles * 100 * 1000 / com.zenvonia.clashofclans.world.attack.AttackEvent.SHOT_SPEED);
    }

    @Override
    public void reset() {
        super.reset();
        targetBuilding = null;
    }
}
