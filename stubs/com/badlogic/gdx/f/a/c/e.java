// Stand-in for the game engine (libgdx-style): ClickListener, tracks a press on its actor.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.h;

public class e extends com.badlogic.gdx.f.a.j {
    boolean pressed;
    int pressedPointer = -1;

    public boolean a(h event, float x, float y, int pointer, int button) {
        if (pressed) return false;
        pressed = true;
        pressedPointer = pointer;
        return true;
    }

    public void b(h event, float x, float y, int pointer, int button) {
        if (pointer == pressedPointer) {
            pressed = false;
            pressedPointer = -1;
        }
    }
}
