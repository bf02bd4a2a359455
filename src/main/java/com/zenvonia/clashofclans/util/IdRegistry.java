/*
 * Maps non-negative int ids to values in an array indexed by id, growing it on demand. get throws
 * IllegalArgumentException for an id out of range or never registered, rather than returning null.
 */
package com.zenvonia.clashofclans.util;

public class IdRegistry<T> {

    private Object[] entries;

    public IdRegistry() {
        this(64);
    }

    public IdRegistry(int capacity) {
        entries = new Object[capacity];
    }

    /**
     * 注册一个id与实体的关联关系. 这里的id必须非负且唯一
     */
    public void register(int id, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid value: null");
        }
        if (id < 0) {
            throw new IllegalArgumentException("Invalid id: " + id);
        }
        if (id >= entries.length) {
            // Grows to the larger of id + 16 and double the length: from 64 slots, id 100 gives
            // 128 and id 200 gives 216. The duplicate check is skipped here because a slot past
            // the old length is always empty.
            Object[] newEntries = new Object[Math.max(id + 16, entries.length << 1)];
            System.arraycopy(entries, 0, newEntries, 0, entries.length);
            entries = newEntries;
        } else if (entries[id] != null) {
            throw new IllegalArgumentException("Duplicate id: " + id);
        }
        entries[id] = value;
    }

    @SuppressWarnings("unchecked")
    public T get(int id) {
        if (id < 0 || id >= entries.length) {
            throw new IllegalArgumentException("Invalid id: " + id);
        }
        Object value = entries[id];
        if (value == null) {
            throw new IllegalArgumentException("Invalid id: " + id);
        }
        return (T) value;
    }

}
