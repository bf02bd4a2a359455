// Stand-in for the game engine (libgdx-style): a file handle.
package com.badlogic.gdx.c;

import java.io.File;

public class a_2 {
    protected final File file;
    private final String path;

    public a_2(File file, String path) { this.file = file; this.path = path; }

    public String path() { return path; }
    public File file() { return file; }
    /** exists */
    public boolean c() { return file.exists(); }
    /** read; a file that is not there is read from the class path, as the engine does, whose root holds the assets/ folder */
    public java.io.InputStream b() {
        try {
            if (!file.exists() && path.startsWith("assets/"))
                return new java.io.FileInputStream(new File(com.badlogic.gdx.Files.assetsDir(), path.substring(7)));
            return new java.io.FileInputStream(file);
        } catch (java.io.IOException e) {
            throw new com.badlogic.gdx.utils.h("Error reading file: " + path, e);
        }
    }
    public String readString() {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new com.badlogic.gdx.utils.h("Error reading file: " + path, e);
        }
    }
}
