/*
 * Per-object freeze claim that remembers at most one FreezeSpell: the one with the lowest elapsed
 * clock among those covering the object. Freeze ticks claim through trySetTarget, and a spell's
 * removal releases only its own claim through clearTarget.
 */
package com.zenvonia.clashofclans.h.x.spell;

import com.zenvonia.clashofclans.util.Resettable;
import com.zenvonia.clashofclans.game.object.GameObject;

public class TargetTracker implements Resettable {
    private FreezeSpell target;

    public TargetTracker(GameObject building) {
        // The owner is not stored.
    }

    boolean trySetTarget(FreezeSpell candidate) {
        FreezeSpell tmp = target;
        if (tmp == candidate) {
            return false;
        }
        // A candidate with a smaller elapsed takes over. For example, with 3000 held and a
        // candidate at 500, the claim switches, but the method returns false because the object
        // was already frozen.
        if (tmp == null || tmp.elapsed > candidate.elapsed) {
            target = candidate;
            return tmp == null;
        }
        return false;
    }
    
    void clearTarget(FreezeSpell spell) {
        if (target == spell) {
            target = null;
        }
    }

    public boolean hasTarget() {
        return target != null;
    }

    @Override
    public void reset() {
        target = null;
    }
}
