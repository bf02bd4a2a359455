// Stand-in for the game engine (libgdx-style): parameters for loading a texture.
package com.badlogic.gdx.a.a;

public class r {
    /** format */
    public com.badlogic.gdx.graphics.m b;
    /** min and mag filters */
    public com.badlogic.gdx.graphics.r f = com.badlogic.gdx.graphics.r.Nearest, g = com.badlogic.gdx.graphics.r.Nearest;
}
