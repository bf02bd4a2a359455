// Stand-in for the game engine (libgdx-style): the asset manager; queued assets load one per update from the internal files.
package com.badlogic.gdx.a;

import com.badlogic.gdx.h;
import java.util.*;

public class f {
    private final Map<String, Object> loaded = new LinkedHashMap<>();
    private final Deque<Object[]> queue = new ArrayDeque<>();

    /** load with parameters */
    public synchronized <T> void a(String name, Class<T> type, Object params) {
        if (!loaded.containsKey(name)) queue.add(new Object[] { name, type });
    }
    /** load */
    public synchronized <T> void c(String name, Class<T> type) { a(name, type, null); }

    /** update: loads the next queued asset; true once nothing is left to load */
    public synchronized boolean a() {
        Object[] next = queue.poll();
        if (next != null) {
            String name = (String) next[0];
            if (!loaded.containsKey(name)) loaded.put(name, load(name, (Class<?>) next[1]));
        }
        return queue.isEmpty();
    }

    private static Object load(String name, Class<?> type) {
        com.badlogic.gdx.c.a_2 file = h.e != null ? h.e.b(name)
                : new com.badlogic.gdx.files.FileHandle(new java.io.File(com.badlogic.gdx.Files.assetsDir(), name), name);
        if (type == com.badlogic.gdx.graphics.p.class) return new com.badlogic.gdx.graphics.p(file);
        if (type == com.badlogic.gdx.graphics.g2d.i.class) return new com.badlogic.gdx.graphics.g2d.i(file);
        if (type == com.badlogic.gdx.b.a_2.class) return new com.badlogic.gdx.b.a_2();
        if (type == com.badlogic.gdx.b.b_2.class) return new com.badlogic.gdx.b.b_2();
        throw new com.badlogic.gdx.utils.h("No loader for type: " + type.getName());
    }

    /** get */
    public synchronized <T> T a(String name, Class<T> type) {
        Object asset = loaded.get(name);
        if (asset == null) throw new com.badlogic.gdx.utils.h("Asset not loaded: " + name);
        return type.cast(asset);
    }
    /** isLoaded */
    public synchronized boolean b(String name) { return loaded.containsKey(name); }
    /** number of assets queued and loaded */
    public synchronized int c() { return queue.size() + loaded.size(); }
    /** number of assets loaded */
    public synchronized int d() { return loaded.size(); }
    /** clear: unloads everything and empties the queue */
    public synchronized void f() { loaded.clear(); queue.clear(); }
}
