/*
 * Healing spell that, starting at the type's start delay, fires count heal pulses one interval
 * apart. Each pulse changes the health of friendly troops within the radius by the level's effect
 * value. update advances a private elapsed clock and removes the spell from the village in the
 * frame its last pulse fires. For example, start 1000, interval 250 and count 4 give pulses at
 * 1000, 1250, 1500 and 1750.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.troop.Troop;

import java.util.List;

public class HealingSpell extends Spell {
    private static final SpellType SPELL_TYPE = SpellType.HealingSpell;

    private long interval;
    private int count;
    private int radius;
    private int effect;
    private long elapsed;
    private int ticks = 0;

    HealingSpell() {
        super(SPELL_TYPE);
    }

    @Override
    public void initialize() {
        super.initialize();

        int level = getBuildingLevel().getLevel();
        interval = SPELL_TYPE.getDelay(level);
        count = SPELL_TYPE.getCount(level);
        radius = SPELL_TYPE.getRadius(level);
        effect = SPELL_TYPE.getCountAt(level);
        // The end time is the offset of the last pulse; removal itself waits on the pulse count,
        // not on this value.
        setEndTime((count - 1) * interval);
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void update() {
        elapsed += getVillage().getTimer().getDelta();
        while (ticks < count) {
            long next = getStartTime() + ticks * interval;
            if (elapsed < next) {
                break;
            }
            applyHeal();
        }
        // With a count of 0 the loop never runs, and the spell is removed on its first update.
        if (ticks == count) {
            Village village = getVillage();
            if (village != null) {
                village.removeSpell(this);
            }
        }
    }

    private void applyHeal() {
        Village village = getVillage();
        if (village != null) {
            int x = getX();
            int y = getY();
            int radius1 = radius;
            // Shadows the field with its square, which is the limit squaredDelta is compared
            // against.
            int radius = radius1 * radius1;

            List<Troop> troops = village.getFriendlyTroops(SPELL_TYPE.getTargetFilter());
            for (int j = 0, jsize = troops.size(); j < jsize; j++) {
                Troop troop = troops.get(j);
                if (Distances.squaredDelta(troop, x, y) <= radius) {
                    troop.getHealth().changeHealth(effect);
                }
            }
        }
        ticks++;
    }
}
