// Stand-in for the game engine (libgdx-style): RepeatAction, runs one action a number of times or forever.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;

public class k extends i {
    public static final int FOREVER = -1;
    int repeatCount = FOREVER, executedCount;

    public boolean act(float delta) {
        if (executedCount == repeatCount) return true;
        Action action = actions.get(0);
        if (action.act(delta)) {
            if (repeatCount > 0) executedCount++;
            if (executedCount == repeatCount) return true;
            action.restart();
        }
        return false;
    }

    public void restart() {
        super.restart();
        executedCount = 0;
    }

    public void setCount(int count) {
        repeatCount = count;
    }
}
