// Stand-in for the game engine (libgdx-style): the engine's Action under its short name.
package com.badlogic.gdx.f.a;

public abstract class a_2 extends com.badlogic.gdx.scenes.scene2d.Action {
}
