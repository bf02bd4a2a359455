// Stand-in for the game engine (libgdx-style): InputListener under its short name; touch handlers get the actor's own coordinates.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class j {
    /** Hands the event to the handler for its type; true when the listener took it. */
    public boolean handle(h event) {
        float x = event.stageX, y = event.stageY;
        for (Actor a = event.listenerActor; a != null; a = a.getParent()) {
            x -= a.getX();
            y -= a.getY();
        }
        switch (event.type) {
            case touchDown:
                return a(event, x, y, event.pointer, event.button);
            case touchUp:
                b(event, x, y, event.pointer, event.button);
                return true;
            default:
                a(event, x, y, event.pointer);
                return true;
        }
    }

    /** touchDown: true asks for the touchUp and drags of this pointer. */
    public boolean a(h event, float x, float y, int pointer, int button) {
        return false;
    }

    /** touchUp */
    public void b(h event, float x, float y, int pointer, int button) {
    }

    /** touchDragged */
    public void a(h event, float x, float y, int pointer) {
    }
}
