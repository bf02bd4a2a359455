// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.ui.widgets;

public class WidgetGroup extends com.zenvonia.engine.scene.ActorGroup {
    public WidgetGroup() { super(); }
}
