/*
 * Freeze spell that, at fixed intervals after its start delay, claims every object in range
 * through that object's freeze tracker and changes the health of the objects it newly claims.
 * update advances a private elapsed clock from the village timer and fires each due tick through
 * applyFreeze. Once elapsed passes the start plus the level's freeze duration, it releases its
 * claim on everything via removeFreeze and removes itself from the village. The elapsed field is
 * package-visible because TargetTracker compares it between overlapping freezes to decide which
 * one holds an object.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.model.building.trap.Trap;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.game.wall.Wall;

import java.util.List;

public class FreezeSpell extends Spell {
    private static final SpellType SPELL_TYPE = SpellType.FreezeSpell;

    /**
     * Time accumulated from frame deltas since this spell began updating; TargetTracker compares
     * it across freezes, and the lower value wins the claim.
     */
    long elapsed;
    private long tickInterval;
    private int tickCount;
    private int radius;
    private int effect;
    private long duration;
    /**
     * Ticks fired so far; applyFreeze increments it even when the village is gone, so the tick
     * loop always terminates.
     */
    private int ticks;

    FreezeSpell() {
        super(SPELL_TYPE);
    }

    @Override
    public void initialize() {
        super.initialize();

        int level = getBuildingLevel().getLevel();
        tickInterval = SPELL_TYPE.getDelay(level);
        tickCount = SPELL_TYPE.getCount(level);
        radius = SPELL_TYPE.getRadius(level);
        effect = SPELL_TYPE.getCountAt(level);
        duration = SPELL_TYPE.getFreezeDuration(level);

        // The end time is the freeze duration alone, counted from the start delay, while the other
        // spells derive theirs from their pulse count and interval.
        setEndTime(duration);
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void update() {
        elapsed += getVillage().getTimer().getDelta();
        if (ticks < tickCount) {
            long next = getStartTime() + ticks * tickInterval;
            // Every tick whose time has been reached fires, even when one delta crosses several.
            // For example, with start 1000 and interval 500, tick 2 fires once elapsed reaches 2000.
            while (ticks < tickCount && elapsed >= next) {
                applyFreeze();
                // Recomputed after applyFreeze has incremented ticks, so the loop then tests the
                // following tick's time.
                next = getStartTime() + ticks * tickInterval;
            }
        }
        // Checked every frame, also while ticks remain, so a duration shorter than the tick
        // schedule cuts off the remaining ticks.
        if (elapsed >= getStartTime() + getEndTime()) {
            removeFreeze();
            Village village = getVillage();
            if (village != null) {
                village.removeSpell(this);
            }
        }
    }

    private void applyFreeze() {
        Village village = getVillage();
        if (village != null) {
            int x = getX();
            int y = getY();
            // The radius is squared once because each target's squaredDelta is compared against
            // it; radius 3 gives a limit of 9.
            int range = radius * radius;

            LocalizedText filter = SPELL_TYPE.getTargetFilter();
            // Buildings, traps, heroes and obstacles are considered only when the filter includes
            // ground attacks; troops below are checked either way, selected by the village from
            // the filter.
            if (filter.contains(AttackType.Ground)) {
                List<Building> buildings = village.getBuildings();
                for (int i = 0, size = buildings.size(); i < size; i++) {
                    Building building = buildings.get(i);
                    if (Distances.squaredDelta(building, x, y) <= range && building.isTargetable()) {
                        // trySetTarget returns true only when the object had no freeze before, so
                        // the health change happens once per object, not on every tick and not for
                        // an overlapping freeze.
                        if (building.getFreezeEffect().trySetTarget(this)) {
                            building.getHealth().changeHealth(effect);
                        }
                    }
                }

                List<Trap> traps = village.getTraps();
                for (int i = 0, size = traps.size(); i < size; i++) {
                    Trap trap = traps.get(i);
                    // Only armed traps with a non-zero cooldown are claimed, and traps never take
                    // the health change.
                    if (Distances.squaredDelta(trap, x, y) <= range && trap.isArmed()) {
                        if (trap.getConfig().getCooldown() != 0) {
                            trap.getFreezeEffect().trySetTarget(this);
                        }
                    }
                }

                List<HeroInstance> heroes = village.getHeroes();
                for (int i = 0, size = heroes.size(); i < size; i++) {
                    HeroInstance hero = heroes.get(i);
                    // Heroes and obstacles are claimed with no targetable check and no health
                    // change.
                    if (Distances.squaredDelta(hero, x, y) <= range) {
                        hero.getFreezeEffect().trySetTarget(this);
                    }
                }

                List<Obstacle> obstacles = village.getObstacles();
                for (int i = 0, size = obstacles.size(); i < size; i++) {
                    Obstacle obstacle = obstacles.get(i);
                    if (Distances.squaredDelta(obstacle, x, y) <= range) {
                        obstacle.getFreezeEffect().trySetTarget(this);
                    }
                }
            }

            List<Troop> troops = village.getEnemyTroops(filter);
            for (int i = 0, size = troops.size(); i < size; i++) {
                Troop troop = troops.get(i);
                if (Distances.squaredDelta(troop, x, y) <= range) {
                    // Same once-per-object rule as for buildings.
                    if (troop.getFreezeEffect().trySetTarget(this)) {
                        troop.getHealth().changeHealth(effect);
                    }
                }
            }
        }
        ticks++;
    }

    /**
     * Clears this spell as the target of buildings, traps, heroes, obstacles, walls and troops.
     */
    private void removeFreeze() {
        // Releases every object the filter allows, not just those in range, because clearTarget
        // leaves an object held by a different freeze untouched.
        Village village = getVillage();
        if (village != null) {
            LocalizedText filter = SPELL_TYPE.getTargetFilter();
            if (filter.contains(AttackType.Ground)) {
                List<Wall> walls = village.getWalls();
                for (int i = 0, size = walls.size(); i < size; i++) {
                    Wall wall = walls.get(i);
                    wall.getFreezeEffect().clearTarget(this);
                }

                List<Building> buildings = village.getBuildings();
                for (int i = 0, size = buildings.size(); i < size; i++) {
                    buildings.get(i).getFreezeEffect().clearTarget(this);
                }

                List<Trap> traps = village.getTraps();
                for (int i = 0, size = traps.size(); i < size; i++) {
                    traps.get(i).getFreezeEffect().clearTarget(this);
                }

                List<HeroInstance> heroes = village.getHeroes();
                for (int i = 0, size = heroes.size(); i < size; i++) {
                    heroes.get(i).getFreezeEffect().clearTarget(this);
                }

                List<Obstacle> obstacles = village.getObstacles();
                for (int i = 0, size = obstacles.size(); i < size; i++) {
                    obstacles.get(i).getFreezeEffect().clearTarget(this);
                }
            }

            List<Troop> troops = village.getEnemyTroops(filter);
            for (int i = 0, size = troops.size(); i < size; i++) {
                Troop troop = troops.get(i);
                troop.getFreezeEffect().clearTarget(this);
            }
        }
    }
}
