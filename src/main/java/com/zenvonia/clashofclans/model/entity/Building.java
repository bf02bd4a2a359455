package com.zenvonia.clashofclans.model.entity;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.model.building.BuildingType;

/**
 * Anything placed on the village grid: buildings, traps, walls, decorations and obstacles. It has
 * a type, an id in its village and a footprint; its x and y are the footprint's centre tile.
 */
public class Building {
    private final BuildingType type;
    private final Footprint footprint;
    private int id = -1;
    private Village village;

    public Building(BuildingType type) {
        this.type = type;
        this.footprint = new Footprint(type.getSize());
    }

    public BuildingType getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Village getVillage() {
        return village;
    }

    /** Set when the village takes the object in, cleared when it lets it go. */
    public void setVillage(Village village) {
        this.village = village;
    }

    public Footprint getFootprint() {
        return footprint;
    }

    public int getX() {
        return footprint.getCenterX();
    }

    public int getY() {
        return footprint.getCenterY();
    }

    public void moveTo(int tileX, int tileY) {
        footprint.moveTo(tileX, tileY);
    }

    /** Called after the village has removed the object. */
    public void onRemoved() {
    }

    /** Ticked by the village on the game clock. */
    public void update() {
    }

    public void reset() {
        id = -1;
        village = null;
    }
}
