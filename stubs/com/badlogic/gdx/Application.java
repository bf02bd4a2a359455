// Stand-in for the game engine (libgdx-style): the running application (logging, type, runnables for the next frame).
package com.badlogic.gdx;

public interface Application {
    /** debug log */
    void a(String tag, String message);
    /** error log */
    void b(String tag, String message);
    /** info log */
    void c(String tag, String message);
    void a(String tag, String message, Throwable exception);
    /** the application type */
    b_2 b();
    /** postRunnable: runs on the game's thread before the next frame */
    void a(Runnable runnable);
    void postRunnable(Runnable runnable);
}
