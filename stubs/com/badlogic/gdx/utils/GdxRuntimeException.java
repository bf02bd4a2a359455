// Stand-in for the game engine (libgdx-style): the engine's runtime exception under its restored name.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends h {
    public GdxRuntimeException(String message) { super(message); }
    public GdxRuntimeException(Throwable cause) { super(cause); }
    public GdxRuntimeException(String message, Throwable cause) { super(message, cause); }
}
