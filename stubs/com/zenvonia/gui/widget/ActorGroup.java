// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.gui.widget;

public class ActorGroup extends com.zenvonia.engine.scene.ActorGroup {
    public ActorGroup() { super(); }
}
