package com.zenvonia.clashofclans.game.data;

/** The level an entity, such as a cast spell, was made at. */
public class BuildingLevel {
    private final Object owner;
    private int level;

    public BuildingLevel(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() { return owner; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
}
