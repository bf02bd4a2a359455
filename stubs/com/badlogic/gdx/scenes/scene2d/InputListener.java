// Stand-in for the game engine (libgdx-style): InputListener under its full name, the same listener as f.a.j.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.h;

public class InputListener extends com.badlogic.gdx.f.a.j {
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    public boolean a(h event, float x, float y, int pointer, int button) {
        return touchDown((InputEvent) event, x, y, pointer, button);
    }

    public void b(h event, float x, float y, int pointer, int button) {
        touchUp((InputEvent) event, x, y, pointer, button);
    }
}
