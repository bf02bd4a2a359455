// Stand-in for the game engine (libgdx-style): Touchable under its short name.
package com.badlogic.gdx.f.a;

public enum n {
    enabled, disabled, childrenOnly
}
