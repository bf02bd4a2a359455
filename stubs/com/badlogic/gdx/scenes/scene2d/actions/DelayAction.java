// Stand-in for the game engine (libgdx-style): DelayAction, the same action as f.a.a.d under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class DelayAction extends com.badlogic.gdx.f.a.a.d {
}
