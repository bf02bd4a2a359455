// Stand-in for the game engine (libgdx-style): an action an actor runs each frame in act.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor actor;

    /** Runs the action for delta seconds; true once it is done. */
    public abstract boolean act(float delta);

    public void restart() {
    }

    public void a() {
        restart();
    }

    public Actor getActor() {
        return actor;
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }
}
