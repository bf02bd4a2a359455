// Stand-in for the game engine (libgdx-style): AlphaAction, fades the actor's alpha.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class b_2 extends TemporalAction {
    float start, end;

    protected void begin() {
        start = actor.getColor().s;
    }

    protected void update(float percent) {
        actor.getColor().s = start + (end - start) * percent;
    }

    public void setAlpha(float alpha) {
        end = alpha;
    }
}
