// Stand-in for the engine (libgdx-style): the scene2d ScrollPane, under the name the game's files use.
package com.zenvonia.engine.scene;

public class SceneScrollPane extends com.zenvonia.engine.scene.ScrollPanel {
    public SceneScrollPane(com.badlogic.gdx.f.a.b_2 widget) { super(widget); }
}
