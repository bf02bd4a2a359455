// Stand-in for the game engine (libgdx-style): a task to run later (timer task).
package com.badlogic.gdx.utils;

public abstract class at implements Runnable {
    public abstract void run();
}
