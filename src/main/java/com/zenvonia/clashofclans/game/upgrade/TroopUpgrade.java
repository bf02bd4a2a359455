/*
 * Upgrades one troop kind in one village. The price is that kind's upgrade cost for the level
 * after its current one, and it may start only below the kind's maximum level. On completion it
 * raises the village's level for the kind and marks itself done. Through Upgrade it answers
 * queueable but not cancellable.
 */
package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

/** A troop's upgrade to its next level: it costs that level's upgrade price and raises the troop's level when done. */
public class TroopUpgrade extends Upgrade<TroopUpgrade> {
    private final Village village;
    private final TroopType type;

    public TroopUpgrade(Village village, TroopType type) {
        this.village = village;
        this.type = type;
    }

    public TroopType getType() {
        return type;
    }

    @Override
    protected Village getPlayer() {
        return village;
    }

    @Override
    protected BattleInfo getCost() {
        return type.getUpgradeLevel(village.getTroopLevel(type) + 1);
    }

    @Override
    protected boolean canUpgrade() {
        // With a maximum of 5, a troop at level 4 may still upgrade and one at level 5 may not.
        return village.getTroopLevel(type) < type.getConfig().getMaxLevel();
    }

    @Override
    protected boolean isAutoStart() {
        return true;
    }

    @Override
    protected boolean isRepeatable() {
        return false;
    }

    @Override
    protected void applyUpgrade() {
        village.setTroopLevel(type, village.getTroopLevel(type) + 1);
        finishUpgrade();
    }
}
