// Stand-in for the game engine (libgdx-style): MoveToAction, moves the actor to a position.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class g extends TemporalAction {
    float startX, startY, endX, endY;

    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
    }

    protected void update(float p) {
        actor.setPosition(startX + (endX - startX) * p, startY + (endY - startY) * p);
    }

    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }
}
