package com.zenvonia.clashofclans.game.troop;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.combat.Health;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.h.x.spell.RageEffect;
import com.zenvonia.clashofclans.h.x.spell.TargetTracker;
import com.zenvonia.clashofclans.model.building.BuildingType;

/**
 * A troop deployed in a village: its kind and level, tile position and hitpoints (from the
 * troop's data at that level), and what spells do to it: rage raises its speed and damage, freeze
 * holds it.
 */
public class Troop implements GameObject {
    private final int id;
    private final TroopType troopType;
    private final int level;
    private final Village village;
    private final Health health = new Health();
    private final Modifier speed = new Modifier(), damage = new Modifier();
    private final RageEffect rage = new RageEffect(this);
    private final TargetTracker freeze = new TargetTracker(this);
    private int x, y;

    public Troop(int id, TroopType troopType, int level, Village village, int x, int y) {
        this.id = id;
        this.troopType = troopType;
        this.level = level;
        this.village = village;
        this.x = x;
        this.y = y;
        health.reset(troopType.getHitpoints(level));
    }

    @Override public int getId() { return id; }
    @Override public BuildingType getType() { return troopType.getConfig(); }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public TroopType getTroopType() { return troopType; }
    public int getLevel() { return level; }
    public Village getVillage() { return village; }
    public Health getHealth() { return health; }
    public Modifier getSpeedModifier() { return speed; }
    public Modifier getDamageModifier() { return damage; }
    public RageEffect getRageEffect() { return rage; }
    public TargetTracker getFreezeEffect() { return freeze; }

    /** Tile speed per tick: the troop's speed, unless frozen, with its rage bonus. */
    public int getSpeed() { return freeze.hasTarget() ? 0 : speed.apply(troopType.getSpeed()); }

    /** Damage per second at the troop's level, with its rage bonus. */
    public int getDamagePerSecond() { return damage.apply(troopType.getDamagePerSecond(level)); }

    /** A bonus in percent on a base value. */
    public static class Modifier {
        private int bonus;

        public void setBonus(int bonus) { this.bonus = bonus; }
        public int apply(int base) { return base * (100 + bonus) / 100; }
    }
}
