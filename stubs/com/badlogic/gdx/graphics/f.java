// Stand-in for the game engine (libgdx-style): the GL interface; calls do nothing.
package com.badlogic.gdx.graphics;

public class f {
    public void glClear(int mask) { }
    public void glClearColor(float r, float g, float b, float a) { }
}
