// Stand-in for the engine (libgdx-style): the scene2d Actor, under the name the game's files use.
package com.zenvonia.engine.ui;

public class UiActor extends com.badlogic.gdx.f.a.b_2 {
    public UiActor() { super(); }
}
