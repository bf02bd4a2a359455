// Stand-in for the game engine (libgdx-style): RotateByAction, turns the actor by an amount.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class l extends TemporalAction {
    float amount, lastPercent;

    protected void begin() {
        lastPercent = 0;
    }

    protected void update(float percent) {
        actor.rotateBy(amount * (percent - lastPercent));
        lastPercent = percent;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
