// Stand-in for the game engine (libgdx-style): an ordered, resizable array under its restored
// name; size repeats a_2's b.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> implements Iterable<T> {
    public int size;

    public Array() { }
    public Array(int capacity) { super(true, capacity); }

    @Override
    public void insert(int index, T value) { super.insert(index, value); size = b; }
    @Override
    public T removeIndex(int index) { T value = super.removeIndex(index); size = b; return value; }
    @Override
    public void clear() { super.clear(); size = b; }

    public T get(int index) { return a(index); }
    public T pop() { return removeIndex(b - 1); }
    public java.util.Iterator<T> iterator() { return java.util.Arrays.asList(a).subList(0, b).iterator(); }
}
