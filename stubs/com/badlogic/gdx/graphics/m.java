// Stand-in for the game engine (libgdx-style): pixel formats.
package com.badlogic.gdx.graphics;

public enum m { RGB565, RGB888, RGBA4444, RGBA8888 }
