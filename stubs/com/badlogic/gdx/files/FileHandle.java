// Stand-in for the game engine (libgdx-style): a file handle under its restored name.
package com.badlogic.gdx.files;

import java.io.*;

/**
 * Writing and deleting skip libgdx's file-type check, which throws for classpath files and, on
 * writing, internal ones.
 */
public class FileHandle extends com.badlogic.gdx.c.a_2 {
    public FileHandle(File file, String path) { super(file, path); }

    public BufferedReader reader(int bufferSize, String charset) {
        try {
            return new BufferedReader(new InputStreamReader(b(), charset), bufferSize);
        } catch (UnsupportedEncodingException e) {
            throw new com.badlogic.gdx.utils.h("Error reading file: " + path(), e);
        }
    }
    public void writeString(String text, boolean append, String charset) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, append), charset)) {
            w.write(text);
        } catch (IOException e) {
            throw new com.badlogic.gdx.utils.h("Error writing file: " + path(), e);
        }
    }
    /** delete */
    public boolean n() { return file.delete(); }
}
