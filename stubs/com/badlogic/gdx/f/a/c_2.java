// Stand-in for the game engine (libgdx-style): the role a sprite plays in the scene.
package com.badlogic.gdx.f.a;

public enum c_2 {
    ROLE_ACTOR
}
