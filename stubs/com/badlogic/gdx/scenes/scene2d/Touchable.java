// Stand-in for the game engine (libgdx-style): whether an actor and its children take touches.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
