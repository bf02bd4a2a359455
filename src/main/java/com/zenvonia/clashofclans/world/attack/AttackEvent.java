package com.zenvonia.clashofclans.world.attack;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.combat.CombatEvent;
import com.zenvonia.clashofclans.game.combat.Combatant;
import com.zenvonia.clashofclans.game.combat.TargetTracker;
import com.zenvonia.clashofclans.game.model.building.BuildingCategory;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.combat.Attack;
import com.zenvonia.clashofclans.model.combat.ShotTarget;
import com.zenvonia.clashofclans.model.combat.Weapon;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.skill.SkillState;

import java.util.ArrayList;
import java.util.List;

/**
 * The attack of a defense, troop or hero on the game clock. It takes the nearest target it can hit
 * (of its preferred category first, on the ground or in the air as its targets allow), and while
 * the target is in range fires a shot every interval; a shot flies for its distance at
 * SHOT_SPEED (a melee blow lands at once) and then takes its damage off the hitpoints of the
 * target and of all within its splash radius. A defense drops a target that leaves its range; a
 * unit keeps it until it falls. A healing attack goes for the nearest wounded unit and gives its
 * damage back as hitpoints. Listeners hear begin, fire, hit and end.
 */
public class AttackEvent implements CombatEvent, Combatant, TargetTracker, AttackTarget, Attack, Weapon, ShotTarget,
        SkillState, com.zenvonia.clashofclans.game.combat.Target, com.zenvonia.clashofclans.model.combat.Target {
    /** Milliseconds between two shots. */
    public static final long INTERVAL = 1000L;
    /** Hundredths of a tile a shot flies per second. */
    public static final int SHOT_SPEED = 1000;

    private final StorageDefinition owner;
    private final List<AttackListener> listeners = new ArrayList<AttackListener>();
    private final List<AttackHit> shots = new ArrayList<AttackHit>();
    private int damagePerSecond, range, minRange, splashRadius;
    private LocalizedText targets;
    private BuildingCategory preferred;
    private boolean mobile, ranged, healing;
    private StorageDefinition target;
    private long cooldown;
    private List<? extends StorageDefinition> fireCandidates;

    public AttackEvent(StorageDefinition owner) {
        this.owner = owner;
    }

    /**
     * range, minRange and splashRadius in hundredths of a tile; targets null hits ground and air;
     * preferred null or Building takes any building. A mobile attacker walks to its target and
     * keeps it; a ranged one fires shots that fly, else its blows land at once.
     */
    public void configure(int damagePerSecond, int range, int minRange, int splashRadius, LocalizedText targets,
                          BuildingCategory preferred, boolean mobile, boolean ranged) {
        this.damagePerSecond = damagePerSecond;
        this.range = range;
        this.minRange = minRange;
        this.splashRadius = splashRadius;
        this.targets = targets;
        this.preferred = preferred;
        this.mobile = mobile;
        this.ranged = ranged;
    }

    public void setHealing(boolean healing) {
        this.healing = healing;
    }

    public boolean isHealing() { return healing; }

    public void setDamagePerSecond(int damagePerSecond) {
        this.damagePerSecond = damagePerSecond;
    }

    public StorageDefinition getOwner() { return owner; }
    @Override public StorageDefinition getTarget() { return target; }
    public boolean hasTarget() { return target != null; }
    public List<AttackHit> getShots() { return shots; }
    public int getRange() { return range; }

    /** One step of the clock: shots in flight land, the target is kept or chosen, and fired at. */
    public void update(long delta, List<? extends StorageDefinition> candidates) {
        for (int i = 0; i < shots.size(); i++) {
            AttackHit shot = shots.get(i);
            if (shot.advance(delta)) {
                shots.remove(i--);
                land(shot, candidates);
            }
        }
        if (target != null && (!canHit(target) || !mobile && !isInRange(target))) {
            drop();
        }
        if (target == null) {
            target = choose(candidates);
            if (target == null) {
                return;
            }
            cooldown = 0;
            for (AttackListener l : snapshot()) l.begin(this);
        }
        if (isInRange(target)) {
            cooldown -= delta;
            if (cooldown <= 0) {
                cooldown += INTERVAL;
                fireCandidates = candidates;
                fire();
                fireCandidates = null;
            }
        }
    }

    /** Drops the target and what is still in flight. */
    public void clearTargets() {
        shots.clear();
        if (target != null) drop();
    }

    private void drop() {
        target = null;
        for (AttackListener l : snapshot()) l.end(this);
    }

    private void fire() {
        int distance = (int) Math.sqrt(squaredDistance(target) * 10000L);
        AttackHit shot = new AttackHit(this, target, (int) (damagePerSecond * INTERVAL / 1000L), splashRadius, distance,
                ranged ? distance * 1000 / SHOT_SPEED : 0);
        for (AttackListener l : snapshot()) l.fire(this, shot);
        if (shot.getDuration() <= 0) {
            land(shot, fireCandidates);
        } else {
            shots.add(shot);
        }
    }

    private void land(AttackHit shot, List<? extends StorageDefinition> candidates) {
        List<StorageDefinition> hit = new ArrayList<StorageDefinition>();
        StorageDefinition aimed = shot.getTarget();
        if (canHit(aimed)) hit.add(aimed);
        int splash = shot.getSplashRadius();
        if (splash > 0 && candidates != null) {
            for (StorageDefinition c : candidates) {
                int dx = c.getX() - shot.getX(), dy = c.getY() - shot.getY();
                if (c != aimed && canHit(c) && (dx * dx + dy * dy) * 10000L <= (long) splash * splash) hit.add(c);
            }
        }
        for (StorageDefinition c : hit) c.getStorage().spend(healing ? -shot.getDamage() : shot.getDamage());
        for (StorageDefinition c : hit) c.getStorage().commitPending();
        for (AttackListener l : snapshot()) l.hit(this, shot);
    }

    /** The nearest target it can hit, of its preferred category when there is one. */
    public StorageDefinition choose(List<? extends StorageDefinition> candidates) {
        StorageDefinition best = null, bestPreferred = null;
        long bestD = Long.MAX_VALUE, bestPreferredD = Long.MAX_VALUE;
        if (candidates == null) return null;
        for (StorageDefinition c : candidates) {
            if (c == owner || !canHit(c) || !mobile && !isInRange(c)) continue;
            long d = squaredDistance(c);
            if (isPreferred(c)) {
                if (d < bestPreferredD) { bestPreferredD = d; bestPreferred = c; }
            } else if (d < bestD && (!mobile || !isWall(c))) {
                bestD = d;
                best = c;
            }
        }
        return bestPreferred != null ? bestPreferred : best;
    }

    private boolean isPreferred(StorageDefinition c) {
        return preferred != null && preferred != BuildingCategory.Building && c instanceof Building
                && categoryOf((Building) c) == preferred;
    }

    private static boolean isWall(StorageDefinition c) {
        return c instanceof Building && categoryOf((Building) c) == BuildingCategory.Wall;
    }

    /** What a troop sees a building as: a wall, a defense (it shoots), a resource or another building. */
    public static BuildingCategory categoryOf(Building b) {
        BuildingType type = b.getType();
        BuildingRegistry registry = b.getRegistry();
        if (type == BuildingType.Wall) return BuildingCategory.Wall;
        if (registry == null || registry.getCategory() != BuildingCategory.Building) return registry == null ? null : registry.getCategory();
        LocalizedText reach = registry.getAttackTypes();
        if (reach != null && (reach.contains(AttackType.Ground) || reach.contains(AttackType.Air))) return BuildingCategory.Defense;
        if (type == BuildingType.GoldMine || type == BuildingType.ElixirCollector || type == BuildingType.GoldStorage
                || type == BuildingType.ElixirStorage) return BuildingCategory.Resource;
        return BuildingCategory.Building;
    }

    /** Alive and of a kind it hits: a standing building, or a unit in the layer it reaches. */
    public boolean canHit(StorageDefinition c) {
        if (!isAlive(c)) return false;
        if (healing && !c.getStorage().isNotFull()) return false;
        if (c instanceof Building) {
            return !healing && ((Building) c).isTargetable() && (targets == null || targets.contains(AttackType.Ground));
        }
        return targets == null || targets.contains(c.getType().isSky() ? AttackType.Air : AttackType.Ground);
    }

    public static boolean isAlive(StorageDefinition c) {
        return c.getStorage().hasAmount();
    }

    public boolean isInRange(StorageDefinition c) {
        long d = squaredDistance(c) * 10000L;
        return d <= (long) range * range && d >= (long) minRange * minRange;
    }

    /** Squared tiles from the attacker to the target, to the edge of a building's footprint. */
    private long squaredDistance(StorageDefinition c) {
        if (c instanceof Building) {
            return Distances.squaredGap(owner.getX(), owner.getY(), (Building) c);
        }
        int dx = c.getX() - owner.getX(), dy = c.getY() - owner.getY();
        return dx * dx + dy * dy;
    }

    public void addListener(AttackListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(AttackListener listener) {
        listeners.remove(listener);
    }

    private AttackListener[] snapshot() {
        return listeners.toArray(new AttackListener[0]);
    }

    public void clear() { clearTargets(); }

    public void reset() { clearTargets(); }
}
