// Stand-in for the engine (libgdx-style): Pools, one reflection pool per class, under the name the game's files use.
package com.zenvonia.common.pool;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class PoolRegistry {
    private static final Map<Class<?>, Pool<?>> pools = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Pool<T> getPool(Class<T> type, int max) {
        Pool<T> pool = (Pool<T>) pools.get(type);
        if (pool == null) pools.put(type, pool = new Pool<>(type, max));
        return pool;
    }

    @SuppressWarnings("unchecked")
    public static void free(Object object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        ((Pool<Object>) getPool(object.getClass(), 100)).free(object);
    }

    /** Keeps up to max freed objects of one class and hands them out again. */
    public static class Pool<T> {
        private final Class<T> type;
        private final int max;
        private final ArrayDeque<T> freeObjects = new ArrayDeque<>();

        Pool(Class<T> type, int max) { this.type = type; this.max = max; }

        public T newObject() {
            try {
                java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create new instance: " + type.getName(), e);
            }
        }
        public synchronized T obtain() { return freeObjects.isEmpty() ? newObject() : freeObjects.pop(); }
        /**
         * Unlike libgdx's Pool.free, this takes null without complaint and never calls reset on a
         * Poolable object, so an object handed out again by obtain keeps its old state.
         */
        public synchronized void free(T object) { if (freeObjects.size() < max) freeObjects.push(object); }
    }
}
