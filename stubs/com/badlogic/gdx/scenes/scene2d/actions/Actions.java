// Stand-in for the game engine (libgdx-style): Actions under its full name, with the full-name factories.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.f.a.a.k;
import com.badlogic.gdx.f.a.a.m;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Each full-name factory only forwards to the short-named one it inherits, which decides what is
 * built.
 */
public class Actions extends com.badlogic.gdx.f.a.a.a_2 {
    public static MoveToAction moveTo(float x, float y, float duration) {
        return a(x, y, duration);
    }

    public static MoveByAction moveBy(float x, float y, float duration) {
        return b(x, y, duration);
    }

    public static AlphaAction alpha(float alpha, float duration) {
        return d(alpha, duration);
    }

    public static AlphaAction fadeIn(float duration) {
        return c(duration);
    }

    public static AlphaAction fadeOut(float duration) {
        return b(duration);
    }

    public static DelayAction delay(float duration) {
        return d(duration);
    }

    public static RotateByAction rotateBy(float amount, float duration) {
        return c(amount, duration);
    }

    public static SequenceAction sequence(Action... actions) {
        return a(actions);
    }

    public static k forever(Action action) {
        return b(action);
    }

    public static k repeat(int count, Action action) {
        return a(count, action);
    }

    public static m run(Runnable runnable) {
        return a(runnable);
    }
}
