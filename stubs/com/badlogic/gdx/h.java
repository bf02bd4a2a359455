// Stand-in for the game engine (libgdx-style): the engine's statics, set by the backend when the game starts.
package com.badlogic.gdx;

public class h {
    public static Application a;
    public static Graphics b;
    public static Input d;
    public static Files e;
    public static com.badlogic.gdx.graphics.f g;
}
