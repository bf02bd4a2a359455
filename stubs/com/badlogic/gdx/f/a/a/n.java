// Stand-in for the game engine (libgdx-style): ScaleToAction, scales the actor to a size.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class n extends TemporalAction {
    float startX, startY, endX, endY;

    protected void begin() {
        startX = actor.getScaleX();
        startY = actor.getScaleY();
    }

    protected void update(float p) {
        actor.setScale(startX + (endX - startX) * p, startY + (endY - startY) * p);
    }

    public void setScale(float x, float y) {
        endX = x;
        endY = y;
    }
}
