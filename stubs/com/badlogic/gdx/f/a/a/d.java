// Stand-in for the game engine (libgdx-style): DelayAction, done once its time has passed.
package com.badlogic.gdx.f.a.a;

public class d extends com.badlogic.gdx.f.a.a_2 {
    float duration, time;

    public boolean act(float delta) {
        time += delta;
        return time >= duration;
    }

    public void restart() {
        time = 0;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
