// Stand-in for the game engine (libgdx-style): RotateByAction, the same action as f.a.a.l under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends com.badlogic.gdx.f.a.a.l {
}
