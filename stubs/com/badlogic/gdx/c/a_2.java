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
    /** read */
    public java.io.InputStream b() {
        try {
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
