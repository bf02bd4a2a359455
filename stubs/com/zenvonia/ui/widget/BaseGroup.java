// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.ui.widget;

public class BaseGroup extends com.zenvonia.engine.scene.ActorGroup {
    public BaseGroup() { super(); }
}
