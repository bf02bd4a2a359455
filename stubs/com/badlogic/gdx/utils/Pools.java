// Stand-in for the game engine (libgdx-style): per-class object pools that build new objects by reflection.
package com.badlogic.gdx.utils;

/**
 * Unlike libgdx, freed objects are never reset and pools have no size cap, so obtain returns them
 * unchanged.
 */
public class Pools {
    private static final java.util.Map<Class<?>, java.util.ArrayDeque<Object>> pools = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> T obtain(Class<T> type) {
        java.util.ArrayDeque<Object> free = pools.get(type);
        if (free != null && !free.isEmpty()) return (T) free.pop();
        try {
            java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), e);
        }
    }

    public static synchronized void free(Object object) {
        if (object == null) throw new IllegalArgumentException("object cannot be null.");
        pools.computeIfAbsent(object.getClass(), k -> new java.util.ArrayDeque<>()).push(object);
    }

    public static void freeAll(Array<Object> objects) {
        for (int i = 0; i < objects.size; i++) free(objects.get(i));
    }
}
