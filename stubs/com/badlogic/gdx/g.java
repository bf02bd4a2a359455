// Stand-in for the game engine (libgdx-style): the game listener; it hands each call on to the current screen.
package com.badlogic.gdx;

public abstract class g {
    /** the current screen */
    protected t a;

    /** create */
    public abstract void a();

    /** setScreen */
    public void a(t screen) {
        if (a != null) a.b();
        a = screen;
        if (a != null) {
            a.a();
            a.a(h.b.c(), h.b.d());
        }
    }
    /** getScreen */
    public t f() { return a; }

    /** render */
    public void b() { if (a != null) a.a(h.b.e()); }
    /** resize */
    public void a(int width, int height) { if (a != null) a.a(width, height); }
    /** pause */
    public void c() { if (a != null) a.c(); }
    /** resume */
    public void d() { if (a != null) a.d(); }
    /** dispose */
    public void e() { if (a != null) a.b(); }
}
