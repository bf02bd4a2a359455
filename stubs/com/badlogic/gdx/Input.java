// Stand-in for the game engine (libgdx-style): input state; events from the host go to the input processor that is set.
package com.badlogic.gdx;

public class Input {
    private InputProcessor processor;
    private boolean catchBack;
    private final java.util.Set<Integer> pointersDown = new java.util.HashSet<>();

    /** setInputProcessor */
    public void a(InputProcessor processor) { this.processor = processor; }
    public void setInputProcessor(InputProcessor processor) { a(processor); }
    /** setCatchBackKey */
    public void b(boolean catchBack) { this.catchBack = catchBack; }
    public boolean isCatchBackKey() { return catchBack; }
    /** isTouched */
    public boolean a() { return !pointersDown.isEmpty(); }

    /**
     * Only keyDown reaches the processor in this stub, unlike libgdx, whose InputProcessor also
     * receives keyUp and keyTyped events.
     */
    public boolean keyDown(int keyCode) { return processor != null && processor.a(keyCode); }
    public boolean touchDown(int x, int y, int pointer) {
        pointersDown.add(pointer);
        return processor != null && processor.a(x, y, pointer, 0);
    }
    public boolean touchUp(int x, int y, int pointer) {
        pointersDown.remove(pointer);
        return processor != null && processor.b(x, y, pointer, 0);
    }
    public boolean touchDragged(int x, int y, int pointer) { return processor != null && processor.a(x, y, pointer); }
}
