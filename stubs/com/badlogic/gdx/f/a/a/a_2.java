// Stand-in for the game engine (libgdx-style): Actions, the factory of the engine's actions.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Each factory builds its action with new, while libgdx's Actions takes each action from a pool
 * and sets that pool on it so it is freed when done; the overloads that take an Interpolation are
 * absent here.
 */
public class a_2 {
    /** Alpha at once. */
    public static AlphaAction a(float alpha) {
        return d(alpha, 0);
    }

    /** Move to at once. */
    public static MoveToAction a(float x, float y) {
        return a(x, y, 0);
    }

    public static MoveToAction a(float x, float y, float duration) {
        MoveToAction action = new MoveToAction();
        action.setPosition(x, y);
        action.setDuration(duration);
        return action;
    }

    /** Counts the actor's value from start to end. */
    public static h a(int start, int end, float duration) {
        h action = new h();
        action.start = start;
        action.end = end;
        action.setDuration(duration);
        return action;
    }

    public static k a(int count, Action action) {
        k repeat = new k();
        repeat.setCount(count);
        repeat.addAction(action);
        return repeat;
    }

    public static SequenceAction a(Action... actions) {
        SequenceAction sequence = new SequenceAction();
        for (Action action : actions) sequence.addAction(action);
        return sequence;
    }

    /** Tint at once. */
    public static c a(com.badlogic.gdx.graphics.b_2 color) {
        return a(color, 0);
    }

    public static c a(com.badlogic.gdx.graphics.b_2 color, float duration) {
        c action = new c();
        action.end.a(color);
        action.setDuration(duration);
        return action;
    }

    public static m a(Runnable runnable) {
        m action = new m();
        action.runnable = runnable;
        return action;
    }

    /** Fade out. */
    public static AlphaAction b(float duration) {
        return d(0, duration);
    }

    /** Scale to at once. */
    public static n b(float x, float y) {
        return c(x, y, 0);
    }

    public static MoveByAction b(float x, float y, float duration) {
        MoveByAction action = new MoveByAction();
        action.setAmount(x, y);
        action.setDuration(duration);
        return action;
    }

    /** Forever. */
    public static k b(Action action) {
        return a(k.FOREVER, action);
    }

    public static ParallelAction b(Action first, Action... rest) {
        ParallelAction parallel = new ParallelAction();
        parallel.addAction(first);
        for (Action action : rest) parallel.addAction(action);
        return parallel;
    }

    /** Fade in. */
    public static AlphaAction c(float duration) {
        return d(1, duration);
    }

    public static RotateByAction c(float amount, float duration) {
        RotateByAction action = new RotateByAction();
        action.setAmount(amount);
        action.setDuration(duration);
        return action;
    }

    public static n c(float x, float y, float duration) {
        n action = new n();
        action.setScale(x, y);
        action.setDuration(duration);
        return action;
    }

    public static DelayAction d(float duration) {
        DelayAction action = new DelayAction();
        action.setDuration(duration);
        return action;
    }

    public static AlphaAction d(float alpha, float duration) {
        AlphaAction action = new AlphaAction();
        action.setAlpha(alpha);
        action.setDuration(duration);
        return action;
    }
}
