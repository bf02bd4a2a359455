// Stand-in for the game engine (libgdx-style): the engine's runtime exception.
package com.badlogic.gdx.utils;

public class h extends RuntimeException {
    public h(String message) { super(message); }
    public h(Throwable cause) { super(cause); }
    public h(String message, Throwable cause) { super(message, cause); }
}
