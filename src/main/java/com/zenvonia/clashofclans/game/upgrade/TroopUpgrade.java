package com.zenvonia.clashofclans.game.upgrade;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

/** The research of a troop kind's next level; done, it raises the village's level of that troop by one. */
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

    /** Refuses at the troop's highest level. */
    @Override
    protected boolean canUpgrade() {
        return village.getTroopLevel(type) < type.getConfig().getMaxLevel();
    }

    @Override
    protected boolean isAutoStart() {
        return false;
    }

    @Override
    protected boolean isRepeatable() {
        return true;
    }

    @Override
    protected void applyUpgrade() {
        village.setTroopLevel(type, village.getTroopLevel(type) + 1);
        finishUpgrade();
    }
}
