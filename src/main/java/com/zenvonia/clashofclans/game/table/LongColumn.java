package com.zenvonia.clashofclans.game.table;

/** One long per level, levels 1 to the size given. */
public class LongColumn {
    private final long[] values;

    public LongColumn(int maxLevel) {
        values = new long[maxLevel];
    }

    public void put(int level, long value) {
        values[level - 1] = value;
    }

    public long get(int level) {
        return values[level - 1];
    }
}
