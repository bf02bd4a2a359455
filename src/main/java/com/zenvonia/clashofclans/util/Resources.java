/*
 * Opens a resource as an InputStream the caller must close. When com.badlogic.gdx.h.e is set, the
 * path is resolved with its d method and read from that handle if its c() is true, and through its
 * b method otherwise. Without that field, a missing classpath resource throws RuntimeException.
 */
package com.zenvonia.clashofclans.util;

import java.io.InputStream;

public class Resources {

    public static InputStream openStream(String path) {
        if (com.badlogic.gdx.h.e != null) {
            com.badlogic.gdx.c.a_2 file = com.badlogic.gdx.h.e.d(path);
            if (file.c()) {
                return file.b();
            } else {
                return com.badlogic.gdx.h.e.b(path).b();
            }
        } else { // 没有Gdx文件系统时从classpath读取
            // The leading slash makes the path absolute from the classpath root rather than
            // relative to this class's package.
            InputStream is = Resources.class.getResourceAsStream("/" + path);
            if (is == null) {
                throw new RuntimeException("Resource not found: " + path);
            }
            return is;
        }
    }
}
