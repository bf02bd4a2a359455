// Stand-in for the game engine (libgdx-style): what receives input events (screens, stages).
// Coordinates are screen pixels, y down.
package com.badlogic.gdx;

public interface InputProcessor {
    /** keyDown */
    boolean a(int keyCode);
    /** touchDown */
    boolean a(int x, int y, int pointer, int button);
    /** touchUp */
    boolean b(int x, int y, int pointer, int button);
    /** touchDragged */
    boolean a(int x, int y, int pointer);
}
