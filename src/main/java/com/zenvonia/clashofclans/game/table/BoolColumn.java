package com.zenvonia.clashofclans.game.table;

/** One flag per level, levels 1 to the size given. */
public class BoolColumn {
    private final boolean[] values;

    public BoolColumn(int maxLevel) {
        values = new boolean[maxLevel];
    }

    public void put(int level, boolean value) {
        values[level - 1] = value;
    }

    public boolean get(int level) {
        return values[level - 1];
    }
}
