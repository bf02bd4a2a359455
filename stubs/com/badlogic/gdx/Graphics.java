// Stand-in for the game engine (libgdx-style): screen size and frame time.
package com.badlogic.gdx;

public class Graphics {
    public int width, height;
    public float deltaTime;
    public boolean destroyed;

    public Graphics(int width, int height) { this.width = width; this.height = height; }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public int c() { return width; }
    public int d() { return height; }
    /** seconds since the last frame */
    public float e() { return deltaTime; }
    /** raw seconds since the last frame */
    public float f() { return deltaTime; }
    /** destroy: no more frames */
    public void l() { destroyed = true; }
}
