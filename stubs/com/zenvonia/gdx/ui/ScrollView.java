// Stand-in for the engine (libgdx-style): the scene2d ScrollPane, under the name the game's files use.
package com.zenvonia.gdx.ui;

public class ScrollView extends com.zenvonia.engine.scene.ScrollPanel {
    public ScrollView(com.badlogic.gdx.f.a.b_2 widget) { super(widget); }
}
