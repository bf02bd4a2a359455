// Stand-in for the game engine (libgdx-style): InputEvent under its full name, the same event as f.a.h.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends com.badlogic.gdx.f.a.h {
    public InputEvent(Type type, float stageX, float stageY, int pointer, int button, com.badlogic.gdx.f.a.b_2 target) {
        this.type = type;
        this.stageX = stageX;
        this.stageY = stageY;
        this.pointer = pointer;
        this.button = button;
        this.target = target;
    }

    public void setListenerActor(Actor actor) {
        listenerActor = actor;
    }
}
