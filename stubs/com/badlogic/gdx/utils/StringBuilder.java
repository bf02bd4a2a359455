// Stand-in for the game engine (libgdx-style): StringBuilder under its restored name.
package com.badlogic.gdx.utils;

public class StringBuilder extends ap {
    public StringBuilder() { }
    public StringBuilder(int capacity) { super(capacity); }
    public StringBuilder(String text) { super(text); }

    public StringBuilder append(int v) { c(v); return this; }
    public void setLength(int length) { b(length); }
    public StringBuilder append(CharSequence text) { a(text); return this; }
}
