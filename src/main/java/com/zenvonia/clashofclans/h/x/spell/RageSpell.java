/*
 * Rage spell that fires count pulses one interval apart. Each pulse gives friendly troops in range
 * a RageEffect with the level's speed boost, damage boost and duration. Unlike healing, the spell
 * stays in the village after its last pulse until the last effect it granted would run out, as set
 * by its end time.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.troop.Troop;

import java.util.List;

public class RageSpell extends Spell {
    private static final SpellType SPELL_TYPE = SpellType.RageSpell;

    private long interval;
    private int count;
    private int range;
    private int speedBoost;
    private int damageBoost;
    private long duration;
    private long elapsed;
    private int triggered = 0;

    RageSpell() {
        super(SPELL_TYPE);
    }

    @Override
    public void initialize() {
        super.initialize();

        int level = getBuildingLevel().getLevel();
        interval = SPELL_TYPE.getDelay(level);
        count = SPELL_TYPE.getCount(level);
        range = SPELL_TYPE.getRadius(level);
        speedBoost = SPELL_TYPE.getSpeed(level);
        damageBoost = SPELL_TYPE.getBoost(level);
        duration = SPELL_TYPE.getElapsed(level);

        // For example, start 500, interval 1000, count 3 and duration 2000 give pulses at 500,
        // 1500 and 2500 and an end time of 4000, so removal happens once elapsed reaches 4500.
        setEndTime((count - 1) * interval + duration);
    }

    public int getRange() {
        return range;
    }

    public int getSpeedBoost() {
        return speedBoost;
    }

    public int getDamageBoost() {
        return damageBoost;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void update() {
        elapsed += getVillage().getTimer().getDelta();
        while (triggered < count) {
            long next = getStartTime() + triggered * interval;

            // Every pulse whose time has been reached fires, several in one frame if needed.
            if (elapsed < next) {
                break;
            }
            pulse();
        }
        if (triggered == count) {
            // Both conditions are needed: every pulse must have fired, and the last pulse's
            // duration must have passed.
            if (elapsed >= getStartTime() + getEndTime()) {
                Village village = getVillage();
                if (village != null) {
                    village.removeSpell(this);
                }
            }
        }
    }

    private void pulse() {
        Village village = getVillage();
        if (village != null) {
            int x = getX();
            int y = getY();
            int range1 = range;
            int range = range1 * range1;

            List<Troop> troops = village.getFriendlyTroops(SPELL_TYPE.getTargetFilter());
            for (int j = 0, jsize = troops.size(); j < jsize; j++) {
                Troop troop = troops.get(j);
                if (Distances.squaredDelta(troop, x, y) <= range) {
                    troop.getRageEffect().apply(this);
                }
            }
        }
        triggered++;
    }
}
