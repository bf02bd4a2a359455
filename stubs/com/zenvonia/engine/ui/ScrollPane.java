// Stand-in for the engine (libgdx-style): the scene2d ScrollPane, under the name the game's files use.
package com.zenvonia.engine.ui;

public class ScrollPane extends com.zenvonia.engine.scene.ScrollPanel {
    public ScrollPane(com.badlogic.gdx.f.a.b_2 widget) { super(widget); }
}
