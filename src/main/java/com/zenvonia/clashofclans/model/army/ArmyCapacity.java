package com.zenvonia.clashofclans.model.army;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;

import java.util.EnumMap;
import java.util.Map;

/** Trained troops held in army camps, against the camps' housing space. */
public class ArmyCapacity {
    private final Map<TroopType, Integer> counts = new EnumMap<>(TroopType.class);
    private int capacity;

    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { this.capacity = capacity; }

    public int getUsedSpace() {
        int used = 0;
        for (Map.Entry<TroopType, Integer> e : counts.entrySet()) used += e.getKey().getHousingSpace() * e.getValue();
        return used;
    }

    public int getFreeSpace() { return capacity - getUsedSpace(); }

    public boolean hasSpaceFor(TroopType type, int count) { return type.getHousingSpace() * count <= getFreeSpace(); }

    /** Adds troops when their housing space fits; false, and nothing added, when it does not. */
    public boolean add(TroopType type, int count) {
        if (!hasSpaceFor(type, count)) return false;
        counts.put(type, getCount(type) + count);
        return true;
    }

    /** Takes up to count troops out; returns how many were taken. */
    public int remove(TroopType type, int count) {
        int taken = Math.min(count, getCount(type));
        if (taken == getCount(type)) counts.remove(type); else counts.put(type, getCount(type) - taken);
        return taken;
    }

    public int getCount(TroopType type) {
        Integer n = counts.get(type);
        return n == null ? 0 : n;
    }

    public void clear() { counts.clear(); }

    /** Troops received (donated) into the camps, as far as the space holds them. */
    public boolean addUnits(TroopType type, int count) { return add(type, count); }
}
