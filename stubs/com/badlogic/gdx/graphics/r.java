// Stand-in for the game engine (libgdx-style): texture filter.
package com.badlogic.gdx.graphics;

public enum r { Nearest, Linear }
