// Stand-in for the game engine (libgdx-style): InputEvent under its short name, a touch passed to listeners.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class h {
    public enum Type { touchDown, touchUp, touchDragged }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
    public b_2 target;
    public Actor listenerActor;
    public boolean bubbles = true, handled, stopped;

    public Type getType() {
        return type;
    }

    public b_2 getTarget() {
        return target;
    }

    public Actor getListenerActor() {
        return listenerActor;
    }

    public float getStageX() {
        return stageX;
    }

    public float getStageY() {
        return stageY;
    }

    /** setBubbles: false keeps the event from going on to the target's ancestors. */
    public void a(boolean bubbles) {
        this.bubbles = bubbles;
    }

    public void handle() {
        handled = true;
    }

    public void stop() {
        stopped = true;
    }
}
