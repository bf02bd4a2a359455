// Stand-in for the game engine (libgdx-style): InputEvent under its short name, a touch passed to listeners.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class h {
    public enum Type { touchDown, touchUp, touchDragged }

    public Type type;
    public float stageX, stageY;
    public int pointer, button;
    /** The actor the touch hit, and the one whose listener hears it now. */
    public b_2 target;
    public Actor listenerActor;
    public boolean bubbles = true;

    /** setBubbles: false keeps the event from going on to the target's ancestors. */
    public void a(boolean bubbles) {
        this.bubbles = bubbles;
    }
}
