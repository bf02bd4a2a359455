// Stand-in for the game engine (libgdx-style): an ordered, resizable array (Array).
package com.badlogic.gdx.utils;

@SuppressWarnings("unchecked")
public class a_2<T> {
    public T[] a;
    /** size */
    public int b;
    private final Class<?> type;

    public a_2() { this(Object.class); }
    public a_2(Class<?> type) { this.type = type; a = (T[]) java.lang.reflect.Array.newInstance(type, 16); }
    /**
     * The ordered flag is ignored here, so removal always shifts the later items down; in libgdx's
     * Array, false lets removeIndex move the last item into the gap.
     */
    public a_2(boolean ordered, int capacity) { type = Object.class; a = (T[]) new Object[Math.max(1, capacity)]; }

    /** get */
    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return a[index];
    }
    public void add(T value) { insert(b, value); }
    /** add */
    public void a(T value) { add(value); }
    public void insert(int index, T value) {
        if (index > b) throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + b);
        if (b == a.length) a = java.util.Arrays.copyOf(a, Math.max(8, b * 2));
        System.arraycopy(a, index, a, index + 1, b - index);
        a[index] = value;
        b++;
    }
    public T removeIndex(int index) {
        T value = a(index);
        System.arraycopy(a, index + 1, a, index, b - index - 1);
        a[--b] = null;
        return value;
    }
    public int indexOf(T value, boolean identity) {
        for (int i = 0; i < b; i++)
            if (identity ? a[i] == value : java.util.Objects.equals(a[i], value)) return i;
        return -1;
    }
    public boolean removeValue(T value, boolean identity) {
        int i = indexOf(value, identity);
        if (i < 0) return false;
        removeIndex(i);
        return true;
    }
    /** removeValue */
    public boolean c(T value, boolean identity) { return removeValue(value, identity); }
    /** clear */
    public void c() { clear(); }
    /** sort */
    public void a(java.util.Comparator<? super T> comparator) { java.util.Arrays.sort(a, 0, b, comparator); }
    public void clear() { java.util.Arrays.fill(a, 0, b, null); b = 0; }
    protected T[] newArray(int n) { return (T[]) java.lang.reflect.Array.newInstance(type, n); }
}
