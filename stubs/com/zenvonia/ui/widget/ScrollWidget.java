// Stand-in for the engine (libgdx-style): the scene2d ScrollPane, under the name the game's files use.
package com.zenvonia.ui.widget;

public class ScrollWidget extends com.zenvonia.engine.scene.ScrollPanel {
    public ScrollWidget(com.badlogic.gdx.f.a.b_2 widget) { super(widget); }
}
