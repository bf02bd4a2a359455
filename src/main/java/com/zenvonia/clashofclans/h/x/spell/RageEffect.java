/*
 * Per-troop rage state that holds the troop's speed and damage bonuses for a countdown. apply
 * refills the countdown only when that would not shorten it. tick subtracts frame time and zeroes
 * both bonuses once the countdown runs out.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.util.Resettable;

public class RageEffect implements Resettable {
    private long remaining;
    private final Troop target;

    public RageEffect(Troop target) {
        this.target = target;
    }

    void apply(RageSpell spell) {
        // A pulse refreshes only if its duration is at least what remains. For example, remaining
        // 400 with duration 1000 resets to 1000, while remaining 1500 is kept and the bonuses are
        // left as they are.
        if (remaining <= spell.getDuration()) {
            remaining = spell.getDuration();
            target.getSpeedModifier().setBonus(spell.getSpeedBoost());
            target.getDamageModifier().setBonus(spell.getDamageBoost());
        }
    }

    public final boolean isActive() {
        return remaining > 0;
    }

    public void tick() {
        if (remaining > 0) {
            remaining -= target.getVillage().getTimer().getDelta();
            if (remaining <= 0) {
                target.getSpeedModifier().setBonus(0);
                target.getDamageModifier().setBonus(0);
            }
        }
    }

    @Override
    public void reset() {
        remaining = 0;
    }
}
