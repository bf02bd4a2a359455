package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.resource.ResourceType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Loot of a battle per resource: what the defender stores, the share of it that can be taken
 * (LOOT_PERCENT of storage) and what has been taken.
 */
public class Resources {
    public static final int LOOT_PERCENT = 20;

    private final Map<ResourceType, int[]> amounts = new EnumMap<>(ResourceType.class);

    private int[] of(ResourceType type) {
        int[] a = amounts.get(type);
        if (a == null) amounts.put(type, a = new int[2]);
        return a;
    }

    public void reset() { amounts.clear(); }

    public void setStored(ResourceType type, int stored) {
        of(type)[0] = stored;
        of(type)[1] = 0;
    }

    public int getStored(ResourceType type) { return of(type)[0]; }
    public int getLootable(ResourceType type) { return getStored(type) * LOOT_PERCENT / 100; }
    public int getLooted(ResourceType type) { return of(type)[1]; }
    public int getAmount(ResourceType type) { return getLooted(type); }
    public int getStock(ResourceType type) { return getLooted(type); }
    /** The defender's change. */
    public int getGained(ResourceType type) { return -getLooted(type); }
    /** Still to be taken. */
    public int getAvailable(ResourceType type) { return getLootable(type) - getLooted(type); }

    /** Takes LOOT_PERCENT of what a destroyed storage held, within what is left; returns what was taken. */
    public int loot(ResourceType type, int held) {
        int taken = Math.max(0, Math.min(held * LOOT_PERCENT / 100, getAvailable(type)));
        of(type)[1] += taken;
        return taken;
    }

    /** Loot taken of what can be taken, as a bar shows it. */
    public Bar getBar(ResourceType type) { return new Bar(getLooted(type), getLootable(type)); }

    public static final class Bar {
        private final int current, max;

        Bar(int current, int max) { this.current = current; this.max = max; }

        public int getCurrent() { return current; }
        public int getMax() { return max; }
    }
}
