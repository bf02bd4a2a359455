// Stand-in for the game engine (libgdx-style): what receives input events (screens, stages). Coordinates are screen pixels, y down.
package com.badlogic.gdx;

public interface InputProcessor {
    /** keyDown */
    boolean a(int keyCode);
    boolean touchDown(int x, int y, int pointer, int button);
    boolean touchUp(int x, int y, int pointer, int button);
    boolean touchDragged(int x, int y, int pointer);
}
