// Stand-in for the engine (libgdx-style): the scene2d Actor, under the name the game's files use.
package com.zenvonia.engine.core;

public class GameObject extends com.badlogic.gdx.f.a.b_2 {
    public GameObject() { super(); }
}
