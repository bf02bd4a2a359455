package com.zenvonia.clashofclans.logic.buildings.units;

import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

/** A troop kind at a level, as its info panel shows it: targets, splash, speed, housing, training cost. */
public class UnitData {
    private final TroopType type;
    private final int level;

    public UnitData(TroopType type, int level) {
        this.type = type;
        this.level = level;
    }

    public LocalizedText getTargets() { return type.getTargets(); }
    public int getDamageRadius() { return type.getSplashRadius(); }
    public int getSpeed() { return type.getSpeed(); }
    public int getHousingSpace() { return type.getHousingSpace(); }
    public BattleInfo getCost() { return type.getTrainingLevel(level); }
}
