// Stand-in for the game engine (libgdx-style): an ordered, resizable array.
package com.badlogic.gdx.utils;

public class Array<T> implements Iterable<T> {
    private final java.util.ArrayList<T> items;
    public int size;

    public Array() { items = new java.util.ArrayList<>(); }
    public Array(int capacity) { items = new java.util.ArrayList<>(capacity); }

    public void add(T value) { items.add(value); size++; }
    public T get(int index) {
        if (index >= size) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        return items.get(index);
    }
    public T pop() { size--; return items.remove(size); }
    public void clear() { items.clear(); size = 0; }
    public boolean removeValue(T value, boolean identity) {
        for (int i = 0; i < size; i++) {
            T item = items.get(i);
            if (identity ? item == value : java.util.Objects.equals(item, value)) {
                items.remove(i);
                size--;
                return true;
            }
        }
        return false;
    }
    public java.util.Iterator<T> iterator() { return items.subList(0, size).iterator(); }
}
