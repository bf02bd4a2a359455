// Stand-in for the game engine (libgdx-style): a drawable with its padding; nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.utils;

public class BaseDrawable {
    public float leftWidth, rightWidth, topHeight, bottomHeight;

    /** setLeftWidth */
    public void a(float width) {
        leftWidth = width;
    }

    /** setRightWidth */
    public void b(float width) {
        rightWidth = width;
    }

    /** setTopHeight */
    public void c(float height) {
        topHeight = height;
    }

    /** setBottomHeight */
    public void d(float height) {
        bottomHeight = height;
    }
}
