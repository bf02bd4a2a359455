// Stand-in for the game engine (libgdx-style): ColorAction, tints the actor towards a colour.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class c extends TemporalAction {
    float r, g, b, a;
    final com.badlogic.gdx.graphics.b_2 end = new com.badlogic.gdx.graphics.b_2();

    protected void begin() {
        com.badlogic.gdx.graphics.b_2 c = actor.getColor();
        r = c.p; g = c.q; b = c.r; a = c.s;
    }

    protected void update(float p) {
        com.badlogic.gdx.graphics.b_2 c = actor.getColor();
        c.a(r + (end.p - r) * p, g + (end.q - g) * p, b + (end.r - b) * p, a + (end.s - a) * p);
    }
}
