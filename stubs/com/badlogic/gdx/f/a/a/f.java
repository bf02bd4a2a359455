// Stand-in for the game engine (libgdx-style): MoveByAction, moves the actor by an amount.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class f extends TemporalAction {
    float amountX, amountY, lastPercent;

    protected void begin() {
        lastPercent = 0;
    }

    protected void update(float percent) {
        float step = percent - lastPercent;
        actor.moveBy(amountX * step, amountY * step);
        lastPercent = percent;
    }

    public void setAmount(float x, float y) {
        amountX = x;
        amountY = y;
    }
}
