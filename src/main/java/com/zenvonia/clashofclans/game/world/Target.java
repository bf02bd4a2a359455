package com.zenvonia.clashofclans.game.world;

import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.world.unit.Placeable;

import java.util.ArrayList;
import java.util.List;

/**
 * A troop or hero of the unit combat model as its view sees it: where it stands and walks, its
 * hit points, its attack, its level and the spell states on it.
 */
public class Target implements Placeable {
    private final StorageDefinition unit;
    private final Placeable placeable;
    private final AttackEvent attack;
    private final State boost, stun;
    private final Level level;
    private final List<BuildingListener> buildingListeners = new ArrayList<BuildingListener>();

    public Target(Troop troop) {
        this(troop, troop, troop.getAttack(), () -> troop.getRageEffect().isActive(), () -> troop.getFreezeEffect().hasTarget());
    }

    public Target(HeroInstance hero) {
        this(hero, hero, hero.getAttack(), () -> false, () -> hero.getFreezeEffect().hasTarget());
    }

    private Target(StorageDefinition unit, Placeable placeable, AttackEvent attack, State boost, State stun) {
        this.unit = unit;
        this.placeable = placeable;
        this.attack = attack;
        this.boost = boost;
        this.stun = stun;
        this.level = new Level(this);
    }

    /** Whether a spell's effect (rage, freeze) is on the unit. */
    public interface State {
        boolean isActive();
    }

    /** The unit's level; its hit points stand for it, as a building's do for its level. */
    public static class Level extends BuildingLevel {
        private final Target target;
        private final List<BuildingListener> listeners = new ArrayList<BuildingListener>();

        Level(Target target) {
            super(target.getType(), target.unit.getLevel());
            this.target = target;
        }

        @Override public ResourceStorage getStorage() { return target.getStorage(); }
        public int getValue() { return getLevel(); }
        @Override public Placeable getPlaceable() { return target; }
        public void addListener(BuildingListener l) { if (!listeners.contains(l)) listeners.add(l); }
        public void removeListener(BuildingListener l) { listeners.remove(l); }
    }

    /** The model the view follows: this one. */
    public Target getUnit() { return this; }
    public StorageDefinition getModel() { return unit; }
    public Level getLevel() { return level; }
    public Level getBuildingLevel() { return level; }
    public Level getRegion() { return level; }
    public State getBoostState() { return boost; }
    public State getStunState() { return stun; }
    public State getState() { return boost; }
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
    public Object getOwner() { return unit.getOwner(); }
    /** The view that shows the unit takes it over: it paces the effects of the hits the unit takes. */
    public void addListener(Object view) { setOwner(view); }
    public void register(Object view) { setOwner(view); }
    public void addBuildingListener(BuildingListener l) { if (!buildingListeners.contains(l)) buildingListeners.add(l); }
    public void removeBuildingListener(BuildingListener l) { buildingListeners.remove(l); }
}
