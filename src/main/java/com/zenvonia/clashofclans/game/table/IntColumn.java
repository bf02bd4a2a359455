package com.zenvonia.clashofclans.game.table;

/** One int per level, levels 1 to the size given; a building still being built (level 0) reads its first level's. */
public class IntColumn {
    private final int[] values;

    public IntColumn(int maxLevel) {
        values = new int[maxLevel];
    }

    public void put(int level, int value) {
        values[level - 1] = value;
    }

    public int get(int level) {
        return values[Math.max(level, 1) - 1];
    }
}
