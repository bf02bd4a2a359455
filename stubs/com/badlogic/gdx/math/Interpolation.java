// Stand-in for the game engine (libgdx-style): easing curves under their restored name (the curves are those of b_2).
package com.badlogic.gdx.math;

public abstract class Interpolation extends b_2 {
}
