package com.zenvonia.clashofclans.game.model.hero;

import com.zenvonia.clashofclans.model.unit.army.TeamBuilding;
import com.zenvonia.clashofclans.model.team.Side;
import com.zenvonia.clashofclans.world.movement.Movement;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.UnitRole;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.TargetTracker;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.unit.Placeable;

import java.util.List;

/**
 * A hero standing in a village: its type, level, tile, hitpoints and attack (its primary stat as
 * damage per second), and a freeze that holds it. A defender fights the attacking troops, an attacker the buildings; a run
 * started on its own village's clock steps its attack on the attacking troops until it has no target left.
 */
public class HeroInstance extends StorageDefinition implements GameObject, Placeable, TeamBuilding {
    private final HeroType type;
    private final AttackEvent attack = new AttackEvent(this);
    private final TargetTracker freeze = new TargetTracker(this);
    private UnitRole role = UnitRole.Attacker;
    private Village village;
    private int level = 1, x, y;
    private long walked;
    private boolean running;

    HeroInstance(HeroType type) {
        this.type = type;
        boolean ranged = type.getTargets() != null && type.getTargets().contains(AttackType.Air);
        attack.configure(type.getPrimaryStat(), ranged ? 300 : 100, 0, 0, type.getTargets(), null, true, ranged);
    }

    public HeroType type() { return type; }
    @Override public BuildingType getType() { return type.getConfig(); }
    @Override public int getId() { return -1; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public HeroInstance position() { return this; }
    public HeroInstance hero() { return this; }
    public ResourceStorage storage() { return getStorage(); }
    public UnitRole getRole() { return role; }
    public void setRole(UnitRole role) { this.role = role; }
    public AttackEvent getAttack() { return attack; }
    public TargetTracker getFreezeEffect() { return freeze; }

    public void moveTo(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Starts a run in the village. */
    public void start(Village village) {
        this.village = village;
        running = true;
        attack.clearTargets();
    }

    /** A later run, after the wait between runs. */
    public void advance(Village village) {
        start(village);
    }

    /** One step of the run on the village's clock. */
    public void step() {
        if (running) {
            update(village.getTimer().getDelta(), village.getFriendlyTroops(null));
        }
    }

    /** What the run is after; null once it has nothing left to fight. */
    public StorageDefinition target() {
        return running ? attack.getTarget() : null;
    }

    public void stop() {
        running = false;
        attack.clearTargets();
    }

    /** Drops the target, so the next step chooses again. */
    public void retarget() {
        attack.clearTargets();
    }

    /** Fights the candidates and walks a tile at a time towards a target out of reach. */
    public void update(long delta, List<? extends StorageDefinition> candidates) {
        if (!getStorage().hasAmount() || freeze.hasTarget()) return;
        attack.update(delta, candidates);
        StorageDefinition target = attack.getTarget();
        if (target == null || attack.isInRange(target)) {
            walked = 0;
            return;
        }
        walked += delta * type.getSpeed(level);
        for (; walked >= 10000 && !attack.isInRange(target); walked -= 10000) {
            moveTo(x + Integer.signum(target.getX() - x), y + Integer.signum(target.getY() - y));
        }
    }

    public Movement getMovement() { return Movement.toward(this, attack, freeze.hasTarget() ? 0 : type.getSpeed(level)); }

    public Side getSide() { return role == UnitRole.Defender ? Side.Defender : Side.Attacker; }
}
