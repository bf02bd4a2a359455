// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.engine.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorGroup extends com.badlogic.gdx.f.a.d {
    private boolean transform = true;

    public void addChild(Actor actor) { addActor(actor); }
    public void add(Actor actor) { addActor(actor); }
    /** Removes the children and the actions. */
    public void clear() { clearChildren(); clearActions(); }
    public boolean getTransform() { return transform; }
    public void setTransform(boolean transform) { this.transform = transform; }
}
