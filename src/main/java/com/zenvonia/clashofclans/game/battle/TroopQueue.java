package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;

import java.util.ArrayList;
import java.util.List;

/** Troops of an army by kind, in the order they were added: kind, level and count. */
public class TroopQueue {
    private final List<TroopType> types = new ArrayList<>();
    private final List<int[]> values = new ArrayList<>();

    public void clear() {
        types.clear();
        values.clear();
    }

    /** Adds count troops of a kind at a level. */
    public void add(TroopType type, int level, int count) {
        int i = types.indexOf(type);
        if (i < 0) {
            types.add(type);
            values.add(new int[] { level, count });
        } else {
            values.get(i)[1] += count;
        }
    }

    /** Takes one troop of a kind out, as when it is deployed; false when there is none. */
    public boolean take(TroopType type) {
        int i = types.indexOf(type);
        if (i < 0 || values.get(i)[1] <= 0) return false;
        values.get(i)[1]--;
        return true;
    }

    public int size() { return types.size(); }
    public int getTypeCount() { return types.size(); }
    public TroopType getType(int index) { return types.get(index); }
    public TroopType getTroopType(int index) { return types.get(index); }
    public TroopType getTroop(int index) { return types.get(index); }
    public int getLevel(int index) { return values.get(index)[0]; }
    public int getCount(int index) { return values.get(index)[1]; }

    public int getTotal() {
        int total = 0;
        for (int[] v : values) total += v[1];
        return total;
    }
}
