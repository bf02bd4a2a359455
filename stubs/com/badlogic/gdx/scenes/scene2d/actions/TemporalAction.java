// Stand-in for the game engine (libgdx-style): an action that runs over a duration with easing.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.b_2;

/**
 * Eases elapsed time over the duration into update like libgdx's TemporalAction, but has no end
 * callback and no reverse option.
 */
public abstract class TemporalAction extends com.badlogic.gdx.f.a.a_2 {
    protected float duration, time;
    protected b_2 interpolation;
    private boolean began, complete;

    public boolean act(float delta) {
        if (complete) return true;
        if (!began) { begin(); began = true; }
        time += delta;
        complete = time >= duration;
        float percent = complete ? 1 : time / duration;
        if (interpolation != null) percent = interpolation.a(percent);
        update(percent);
        return complete;
    }

    protected void begin() {
    }

    protected abstract void update(float percent);

    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }

    public void setInterpolation(b_2 interpolation) {
        this.interpolation = interpolation;
    }

    public void a(b_2 interpolation) {
        setInterpolation(interpolation);
    }
}
