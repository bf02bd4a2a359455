// Stand-in for the game engine (libgdx-style): the engine's statics under their restored names (set with those of h).
package com.badlogic.gdx;

public class Gdx extends h {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
}
