// Stand-in for the game engine (libgdx-style): an array whose contents can be walked safely while it changes (SnapshotArray).
package com.badlogic.gdx.utils;

public class an<T> extends a_2<T> {
    private T[] snapshot;
    private int snapshots;

    public an() { }
    public an(Class<?> type) { super(type); }

    /** begin: a copy of the items that stays as it is until the matching e() */
    public T[] d() {
        if (snapshots++ == 0 || snapshot == null) {
            snapshot = newArray(b);
            System.arraycopy(a, 0, snapshot, 0, b);
        }
        return snapshot;
    }
    /** end */
    public void e() { if (snapshots > 0 && --snapshots == 0) snapshot = null; }
}
