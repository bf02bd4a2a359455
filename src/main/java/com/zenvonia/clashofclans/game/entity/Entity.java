package com.zenvonia.clashofclans.game.entity;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.data.BuildingLevel;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.util.Resettable;

/** Something of a type that a village runs for a while, such as a cast spell: its level and its village. */
public abstract class Entity implements Resettable {
    private final BuildingType buildingType;
    private Village village;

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
}
