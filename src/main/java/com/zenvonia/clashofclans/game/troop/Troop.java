package com.zenvonia.clashofclans.game.troop;

import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.model.team.Side;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.h.x.spell.RageEffect;
import com.zenvonia.clashofclans.h.x.spell.TargetTracker;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.unit.Placeable;

import java.util.List;

/**
 * A troop deployed in a village: its kind and level, tile position and hitpoints (from the
 * troop's data at that level, in its storage), its attack, and what spells do to it: rage raises
 * its speed and damage, freeze holds it. In a battle it walks to its attack's target and hits it.
 */
public class Troop extends StorageDefinition implements GameObject, Placeable, TeamBuilding {
    /** Range of a blow and of a shot, in hundredths of a tile; a troop that can hit the air shoots. */
    public static final int MELEE_RANGE = 100, SHOT_RANGE = 300;

    private final int id;
    private final TroopType troopType;
    private final int level;
    private final Village village;
    private final Modifier speed = new Modifier(), damage = new Modifier();
    private final RageEffect rage = new RageEffect(this);
    private final TargetTracker freeze = new TargetTracker(this);
    private final AttackEvent attack = new AttackEvent(this);
    private int x, y;
    private long walked;
    private boolean defender;

    public Troop(int id, TroopType troopType, int level, Village village, int x, int y) {
        this.id = id;
        this.troopType = troopType;
        this.level = level;
        this.village = village;
        this.x = x;
        this.y = y;
        getStorage().setCapacity(troopType.getHitpoints(level));
        boolean ranged = troopType.getTargets().contains(com.zenvonia.clashofclans.logic.combat.AttackType.Air);
        attack.configure(getDamagePerSecond(), ranged ? SHOT_RANGE : MELEE_RANGE, 0, troopType.getSplashRadius(),
                troopType.getTargets(), troopType.getPreferredTarget(), true, ranged);
        attack.setHealing(troopType == TroopType.Healer);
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
    public AttackEvent getAttack() { return attack; }
    public AttackEvent getCombat() { return attack; }
    public boolean isDefender() { return defender; }
    public void setDefender(boolean defender) { this.defender = defender; }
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

    /**
     * One step of the battle clock: unless frozen or fallen, the troop fights what it can reach of
     * the candidates and walks a tile at a time towards a target out of reach, its speed in tenths
     * of a tile a second.
     */
    public void update(long delta, List<? extends StorageDefinition> candidates) {
        if (!getStorage().hasAmount() || freeze.hasTarget()) return;
        attack.setDamagePerSecond(getDamagePerSecond());
        attack.update(delta, candidates);
        StorageDefinition target = attack.getTarget();
        if (target == null || attack.isInRange(target)) {
            walked = 0;
            return;
        }
        walked += delta * getSpeed();
        for (; walked >= 10000 && !attack.isInRange(target); walked -= 10000) {
            moveTo(x + Integer.signum(target.getX() - x), y + Integer.signum(target.getY() - y));
        }
    }

    public Movement getMovement() { return Movement.toward(this, attack, getSpeed()); }

    public Side getSide() { return defender ? Side.Defender : Side.Attacker; }
}
