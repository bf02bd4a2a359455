package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

/**
 * Laboratory research of a troop kind: each completed run raises the village's level of that kind
 * by one. One research runs at a time.
 */
public class TroopResearch extends Upgrade<TroopResearch> {
    private final Village village;
    private final TroopType type;

    public TroopResearch(Village village, TroopType type) {
        this.village = village;
        this.type = type;
    }

    @Override
    protected Village getPlayer() {
        return village;
    }

    @Override
    protected BattleInfo getCost() {
        return type.getUpgradeLevel(village.getTroopLevel(type) + 1);
    }

    /** Refuses at the kind's maximum level and while another research runs. */
    @Override
    protected boolean canUpgrade() {
        return village.getTroopLevel(type) < type.getConfig().getMaxLevel() && !village.isResearching();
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
