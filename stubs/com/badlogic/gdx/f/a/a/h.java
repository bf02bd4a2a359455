// Stand-in for the game engine (libgdx-style): IntAction, counts the actor's value from start to end.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class h extends TemporalAction {
    int start, end;

    protected void update(float percent) {
        actor.a((int) (start + (end - start) * percent));
    }
}
