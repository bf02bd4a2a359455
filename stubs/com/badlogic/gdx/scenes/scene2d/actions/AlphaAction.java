// Stand-in for the game engine (libgdx-style): AlphaAction, the same action as f.a.a.b_2 under its full name.
package com.badlogic.gdx.scenes.scene2d.actions;

public class AlphaAction extends com.badlogic.gdx.f.a.a.b_2 {
}
