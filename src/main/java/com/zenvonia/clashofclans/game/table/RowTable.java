package com.zenvonia.clashofclans.game.table;

/** One object per level, levels 1 to the size given. */
public class RowTable<T> {
    private final Object[] rows;

    public RowTable(int maxLevel) {
        rows = new Object[maxLevel];
    }

    public void put(int level, T row) {
        rows[level - 1] = row;
    }

    @SuppressWarnings("unchecked")
    public T get(int level) {
        return (T) rows[level - 1];
    }
}
