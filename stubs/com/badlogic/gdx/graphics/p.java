// Stand-in for the game engine (libgdx-style): a texture; holds its size only (read from a PNG's header when the file is there), nothing is uploaded.
package com.badlogic.gdx.graphics;

public class p {
    static com.badlogic.gdx.a.f assetManager;
    final String path;
    final int width, height;

    public p(int width, int height) { path = null; this.width = width; this.height = height; }

    /** the texture of the given file; a missing or unreadable file gives a small placeholder */
    public p(com.badlogic.gdx.c.a_2 file) {
        int[] size = pngSize(file);
        this.path = file.path();
        this.width = size[0];
        this.height = size[1];
    }

    static int[] pngSize(com.badlogic.gdx.c.a_2 file) {
        if (file != null && file.c()) {
            try (java.io.DataInputStream in = new java.io.DataInputStream(file.b())) {
                byte[] head = new byte[24];
                in.readFully(head);
                if (head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
                    java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(head);
                    return new int[] { b.getInt(16), b.getInt(20) };
                }
            } catch (java.io.IOException ignored) {
            }
        }
        return new int[] { 64, 64 };
    }

    /** setAssetManager: the manager that reloads managed textures */
    public static void a(com.badlogic.gdx.a.f manager) { assetManager = manager; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
