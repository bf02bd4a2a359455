/*
 * Moves offset.h from origin.h by riseDistance over duration, after an optional delay, and fades
 * alpha out over the second half. With pulse on, alpha first ramps from 0 to 1 over the first
 * fifth, holds until the half, then fades. start fixes the base position and both phase times from
 * duration, so duration must be set before the first live frame.
 */
package com.zenvonia.clashofclans.motion;

public class BounceMotion2 extends Motion {

    private float baseY, riseDistance;
    private float fadeInStart=0.0F, fadeInEnd=0.0F, delayTimer=0.0F, delayDuration=0.0F;
    private boolean pulse=false;

    @Override
    public boolean update(float delta) {

        if (elapsed>=duration)
            return true;

        delayTimer+=delta;
        if (delayTimer < delayDuration) {
            alpha=0;
            return false;
        }

        if (elapsed <= 0)
            start();

        elapsed+=delta;

        finished = (elapsed >= duration);

        if (pulse) {
            if (elapsed < fadeInEnd) {
                alpha = elapsed / fadeInEnd;
            }
            else if ( (elapsed >= fadeInEnd) && (elapsed < fadeInStart) ) {
                alpha = 1;
            }
            else {
                // Example: duration 1 and elapsed .75 give 1 - .25/.5 = .5.
                alpha=1 - ((elapsed-fadeInStart)/(duration-fadeInStart));
            }
        }
        else {

            if (elapsed < fadeInStart)
                alpha=1;
            else {
                alpha=1 - ((elapsed-fadeInStart)/(duration-fadeInStart));
            }
        }

        // Linear in elapsed: riseDistance 40, duration 2 and elapsed 1 add 20 to baseY.
        offset.h=baseY + (riseDistance*elapsed/duration);

        return finished;
    }

    public void setRiseDistance(float rise) {
        riseDistance=rise;
    }

    public void setDelay(float t) {
        delayDuration=t;
    }

    public void setPulse(boolean b) {
        pulse=b;
    }

    @Override
    public void start() {
        super.start();

        offset.g=origin.g;
        baseY=origin.h;
        fadeInStart=(.5f*duration);
        fadeInEnd=(.2f*duration);
    }

    @Override
    public void update() {
        super.update();

        // clears pulse and the delay clock so a reused instance does not keep them
        pulse=false;
        delayTimer=0.0F;
    }
    
}
