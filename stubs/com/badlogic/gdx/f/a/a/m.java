// Stand-in for the game engine (libgdx-style): RunnableAction, runs a Runnable once.
package com.badlogic.gdx.f.a.a;

public class m extends com.badlogic.gdx.f.a.a_2 {
    Runnable runnable;
    boolean ran;

    public boolean act(float delta) {
        if (!ran) {
            ran = true;
            runnable.run();
        }
        return true;
    }

    public void restart() {
        ran = false;
    }
}
