// Stand-in for the engine (libgdx-style): the utils Array, under the name the game's files use.
package com.zenvonia.engine.ui;

public class ItemArray<T> extends com.badlogic.gdx.utils.a_2<T> {
    public ItemArray(int capacity) { }
    public T b(int index) { return removeIndex(index); }
}
