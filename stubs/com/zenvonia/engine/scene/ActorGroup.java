// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.engine.scene;

public class ActorGroup extends com.zenvonia.ui.widget.GroupWidget {
    /** Pressed: set while a finger holds it. */
    public boolean aP;

    /** Acts for the time passed (the group's act, under the name the game's views call it). */
    public void update(float delta) { a(delta); }
}
