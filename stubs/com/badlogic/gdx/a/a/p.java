// Stand-in for the game engine (libgdx-style): parameters for loading a texture atlas.
package com.badlogic.gdx.a.a;

public class p {
    /** format of the atlas's page textures */
    public com.badlogic.gdx.graphics.m c;
}
