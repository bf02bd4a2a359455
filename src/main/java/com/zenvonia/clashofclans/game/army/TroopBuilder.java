package com.zenvonia.clashofclans.game.army;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.army.ArmyCapacity;

import java.util.EnumMap;
import java.util.Map;

/** The troops of one army camp, with the level each kind was trained at. */
public class TroopBuilder extends ArmyCapacity {
    private final Map<TroopType, Integer> levels = new EnumMap<>(TroopType.class);

    public boolean addTroops(TroopType type, int level, int count) {
        if (!add(type, count)) return false;
        levels.put(type, level);
        return true;
    }

    public int getLevel(TroopType type) {
        Integer level = levels.get(type);
        return level == null ? 0 : level;
    }

    public int getUsed() { return getUsedSpace(); }

    /** The kinds of troop the army holds, in the order of the kinds. */
    public java.util.List<TroopType> getUnits() {
        java.util.List<TroopType> units = new java.util.ArrayList<>();
        for (TroopType type : TroopType.ALL) if (getCount(type) > 0) units.add(type);
        return units;
    }
}
