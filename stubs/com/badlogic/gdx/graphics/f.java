// Stand-in for the game engine (libgdx-style): the GL interface; calls do nothing.
package com.badlogic.gdx.graphics;

public class f {
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;

    public void glClear(int mask) { }
    public void glClearColor(float r, float g, float b, float a) { }
}
