// Stand-in for the game engine (libgdx-style): the Stage; it acts its actors and hands touches to the hit actor's listeners.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.j;
import com.badlogic.gdx.math.ag;
import java.util.ArrayList;

public class Stage implements com.badlogic.gdx.InputProcessor {
    final float width, height;
    final com.badlogic.gdx.graphics.g2d.h batch;
    final Group root = new Group();
    /** Listeners that took a touch down, by pointer, with the actor each sits on. */
    final ArrayList<ArrayList<Object[]>> touchFocus = new ArrayList<>();

    public Stage(float width, float height, boolean keepAspectRatio, com.badlogic.gdx.graphics.g2d.h batch) {
        this.width = width;
        this.height = height;
        this.batch = batch;
        root.setStage(this);
        root.setSize(width, height);
        root.setTouchable(Touchable.childrenOnly);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Group getRoot() {
        return root;
    }

    /** batch */
    public com.badlogic.gdx.graphics.g2d.h j() {
        return batch;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void a(Actor actor) {
        addActor(actor);
    }

    /** act */
    public void a(float delta) {
        root.a(delta);
    }

    public void act(float delta) {
        a(delta);
    }

    /** draw: the actors draw nothing. */
    public void a() {
        if (root.isVisible()) root.a(batch, 1);
    }

    public void draw() {
        a();
    }

    /** screenToStageCoordinates: the screen is stretched over the stage; y runs up from the stage's bottom. */
    public ag a(ag screen) {
        com.badlogic.gdx.Graphics graphics = com.badlogic.gdx.Gdx.graphics;
        float sw = graphics != null && graphics.getWidth() > 0 ? graphics.getWidth() : width;
        float sh = graphics != null && graphics.getHeight() > 0 ? graphics.getHeight() : height;
        return screen.a(screen.g * width / sw, (sh - screen.h) * height / sh);
    }

    /** hit, in stage coordinates. */
    public b_2 b(float x, float y, boolean touchable) {
        return root.b(x - root.getX(), y - root.getY(), touchable);
    }

    /** keyDown: no actor takes keys. */
    public boolean a(int keyCode) {
        return false;
    }

    /** touchDown: the hit actor and its ancestors hear it; listeners that take it get this pointer's drags and touchUp. */
    public boolean a(int screenX, int screenY, int pointer, int button) {
        ag at = a(new ag(screenX, screenY));
        b_2 target = b(at.g, at.h, true);
        if (target == null) return false;
        InputEvent event = new InputEvent(h.Type.touchDown, at.g, at.h, pointer, button, target);
        ArrayList<Object[]> focus = focus(pointer);
        focus.clear();
        for (Actor actor = target; actor != null; actor = actor.getParent()) {
            event.setListenerActor(actor);
            for (j listener : new ArrayList<>(actor.listeners))
                if (listener.handle(event)) focus.add(new Object[] {listener, actor, target});
            if (!event.bubbles) break;
        }
        return !focus.isEmpty();
    }

    /** touchDragged */
    public boolean a(int screenX, int screenY, int pointer) {
        return toFocus(h.Type.touchDragged, screenX, screenY, pointer, 0, false);
    }

    /** touchUp */
    public boolean b(int screenX, int screenY, int pointer, int button) {
        return toFocus(h.Type.touchUp, screenX, screenY, pointer, button, true);
    }

    boolean toFocus(h.Type type, int screenX, int screenY, int pointer, int button, boolean last) {
        ArrayList<Object[]> focus = focus(pointer);
        if (focus.isEmpty()) return false;
        ag at = a(new ag(screenX, screenY));
        ArrayList<Object[]> taken = new ArrayList<>(focus);
        if (last) focus.clear();
        for (Object[] f : taken) {
            InputEvent event = new InputEvent(type, at.g, at.h, pointer, button, (b_2) f[2]);
            event.setListenerActor((Actor) f[1]);
            ((j) f[0]).handle(event);
        }
        return true;
    }

    ArrayList<Object[]> focus(int pointer) {
        while (touchFocus.size() <= pointer) touchFocus.add(new ArrayList<>());
        return touchFocus.get(pointer);
    }

    /** clear: removes every actor. */
    public void clear() {
        root.clearChildren();
        touchFocus.clear();
    }

    /** dispose */
    public void e() {
        clear();
    }
}
