package com.zenvonia.clashofclans.game.unit;

import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.model.team.Side;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.world.unit.Placeable;

/** A unit walking in a village, such as a builder or a villager. */
public abstract class Unit extends StorageDefinition implements Placeable, TeamBuilding {
    private final BuildingType type;
    private final Navigator navigator;
    private Village village;

    protected Unit(BuildingType type, int speed) {
        this.type = type;
        this.navigator = new Navigator(speed);
    }

    @Override
    public BuildingType getType() {
        return type;
    }

    @Override
    public int getX() {
        return navigator.getX();
    }

    @Override
    public int getY() {
        return navigator.getY();
    }

    @Override
    public int getLevel() {
        return type.getDefaultLevel();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public Village getVillage() {
        return village;
    }

    /** Set when the unit enters a village. */
    public void setVillage(Village village) {
        this.village = village;
    }

    /** Takes the unit out of its village. */
    public void remove() {
        if (village != null) {
            village.dequeue(this);
            village = null;
            onRemoved();
        }
    }

    public abstract void onRemoved();

    /** Walking until it arrives, facing its navigator's way. */
    public Movement getMovement() {
        return new Movement(!navigator.isArrived(),
                com.zenvonia.clashofclans.world.movement.CompassDirection.valueOf(navigator.getDirection().name()), navigator.getSpeed());
    }

    /** A village's own worker takes no side. */
    public Side getSide() { return Side.Neutral; }
}
