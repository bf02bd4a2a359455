// Stand-in for the game engine (libgdx-style): the engine's Actor under its short name.
package com.badlogic.gdx.f.a;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.Actor {
}
