package com.zenvonia.clashofclans.game.world;

import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.world.unit.Placeable;

/**
 * A troop or hero of the unit combat model as its view sees it: where it stands and walks, its
 * hit points, its attack, its level and the spell states on it.
 */
public class Target implements Placeable {
    private final StorageDefinition unit;
    private final Placeable placeable;
    private final AttackEvent attack;

    public Target(Troop troop) {
        this(troop, troop, troop.getAttack());
    }

    public Target(HeroInstance hero) {
        this(hero, hero, hero.getAttack());
    }

    private Target(StorageDefinition unit, Placeable placeable, AttackEvent attack) {
        this.unit = unit;
        this.placeable = placeable;
        this.attack = attack;
    }

    public StorageDefinition getUnit() { return unit; }
    @Override public BuildingType getType() { return unit.getType(); }
    @Override public BuildingType getBuildingType() { return unit.getType(); }
    @Override public int getX() { return unit.getX(); }
    @Override public int getY() { return unit.getY(); }
    @Override public int getTileX() { return unit.getX(); }
    @Override public int getTileY() { return unit.getY(); }
    @Override public ResourceStorage getStorage() { return unit.getStorage(); }
    @Override public Movement getMovement() { return placeable.getMovement(); }
    public AttackEvent getCombat() { return attack; }
    public void setOwner(Object owner) { unit.setOwner(owner); }
}
