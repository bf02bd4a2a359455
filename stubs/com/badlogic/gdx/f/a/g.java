// Stand-in for the game engine (libgdx-style): the engine's Group under its short name.
package com.badlogic.gdx.f.a;

public abstract class g extends b_2 {
}
