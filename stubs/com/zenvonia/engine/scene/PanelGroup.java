// Stand-in for the engine (libgdx-style): the scene2d Group, under the name the game's files use.
package com.zenvonia.engine.scene;

public class PanelGroup extends com.badlogic.gdx.scenes.scene2d.Group {
}
