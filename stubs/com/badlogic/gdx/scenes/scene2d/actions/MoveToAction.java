// Stand-in for the game engine (libgdx-style): MoveToAction, the same action as f.a.a.g under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends com.badlogic.gdx.f.a.a.g {
}
