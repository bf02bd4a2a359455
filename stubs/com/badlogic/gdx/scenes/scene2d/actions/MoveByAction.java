// Stand-in for the game engine (libgdx-style): MoveByAction, the same action as f.a.a.f under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends com.badlogic.gdx.f.a.a.f {
}
