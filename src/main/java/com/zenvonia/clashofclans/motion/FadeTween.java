/*
 * Alpha motion that holds at startValue for holdTime and then falls linearly by 1 over the
 * remaining duration, reaching startValue − 1 at the end.
 */
package com.zenvonia.clashofclans.motion;

public class FadeTween extends Motion {
    private float startValue;
    private float holdTime;

    public FadeTween() {
        startValue = 1.0F;
        holdTime = 0.0F;
    }

    @Override
    public boolean update(float deltaTime) {
        if (finished) {
            return true;
        }

        if (elapsed <= 0.0F) {
            start();
        }

        elapsed += deltaTime;
        finished = elapsed >= duration;
        if (elapsed < holdTime) {
            alpha = startValue;
        } else {
            alpha = startValue - ((elapsed - holdTime) / (duration - holdTime));
        }

        return finished;
    }

    public void setStartValue(float value) {
        startValue = value;
    }

    /**
     * This reads duration at call time, so duration must be set first; e.g. duration 2 and
     * fraction 0.5 give holdTime 1, and with startValue 1, alpha at elapsed 1.5 is 1 − 0.5 / 1 =
     * 0.5.
     */
    public void setHoldFraction(float fraction) {
        holdTime = duration * fraction;
    }

    @Override
    public void start() {
        super.start();
        alpha = 1.0F;
    }
}
