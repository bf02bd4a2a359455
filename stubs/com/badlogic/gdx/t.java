// Stand-in for the game engine (libgdx-style): a screen of the game.
package com.badlogic.gdx;

public interface t {
    /** show */
    void a();
    /** hide */
    void b();
    /** render, with the seconds since the last frame */
    void a(float delta);
    /** resize */
    void a(int width, int height);
    /** pause */
    void c();
    /** resume */
    void d();
}
