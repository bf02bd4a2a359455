// Stand-in for the engine (libgdx-style): the MoveToAction, under the name the game's files use.
package com.zenvonia.engine.scene;

public class MoveAction extends com.badlogic.gdx.scenes.scene2d.actions.MoveToAction {
    public void moveTo(float x, float y) { setPosition(x, y); }
}
