// Stand-in for the game engine (libgdx-style): a screen that is also an input processor; it hands touches on to the processors added to it.
package com.badlogic.gdx;

public abstract class p implements t, InputProcessor {
    private final java.util.List<InputProcessor> processors = new java.util.ArrayList<>();

    /** addProcessor: touches go to added processors in order until one handles them */
    public void a(InputProcessor processor) { processors.add(processor); }

    public void a(float delta) { render(delta); }
    public void a(int width, int height) { resize(width, height); }
    public void a() { show(); }
    public void b() { hide(); }
    public void c() { pause(); }
    public void d() { resume(); }

    public void render(float delta) { }
    public void resize(int width, int height) { }
    public void show() { }
    public void hide() { }
    public void pause() { }
    public void resume() { }

    public boolean a(int keyCode) {
        for (InputProcessor p : processors) if (p.a(keyCode)) return true;
        return false;
    }
    public boolean a(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p.a(x, y, pointer, button)) return true;
        return false;
    }
    public boolean b(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p.b(x, y, pointer, button)) return true;
        return false;
    }
    public boolean a(int x, int y, int pointer) {
        for (InputProcessor p : processors) if (p.a(x, y, pointer)) return true;
        return false;
    }
}
