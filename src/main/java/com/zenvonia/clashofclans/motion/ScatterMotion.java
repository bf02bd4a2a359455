/*
 * Sends a point out from origin2 in x and y, with a random sign and random speed on each axis. It
 * lasts a random duration3, which replaces the base duration for finishing and fading. Each start
 * rolls new values from the configured ranges. Alpha holds at 1 for the first 60% of the run, then
 * falls linearly to zero.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class ScatterMotion extends Motion {

    private float vx, vy;
    /**
     * duration3 is the per-run life picked in start, bounded by minDuration and maxDuration.
     */
    private float duration3 = 1, minDuration=1, maxDuration=2;
    private float minSpeed=20, maxSpeed=40;
    private float minHeight=20,  maxHeight=40;
    private float threshold = 0.0F;
    private boolean hasFixedAlpha=false;
    private float alphaValue = 1.0F;
    private ah origin2=new ah();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration3)
                finished=true;

            if (elapsed < threshold)
                alpha=1;
            else {
                alpha=1 - ((elapsed-threshold)/(duration3-threshold));
            }

            x=origin2.a + vx*elapsed;
            y=origin2.b + vy*elapsed;
            // z stays at origin2.c; the height range only sets the y speed.
            z=origin2.c;
        }

        return finished;
    }

    @Override
    public void start() {
        super.start();

        // The fixed value is written to scale, not to alpha.
        if (hasFixedAlpha) {
            startScale=alphaValue;
            endScale=startScale;
        }

        // Random sign, then a magnitude in [minSpeed, maxSpeed): with the defaults, rolls of .7
        // and .5 give +(20 + .5*20) = +30.
        vx = ((((float)Math.random()>=0.5F) ? 1 : -1) *
                (minSpeed + ((float)Math.random() * (maxSpeed-minSpeed))));
        vy = ((((float)Math.random()>=0.5F) ? 1 : -1) *
                (minHeight + ((float)Math.random() * (maxHeight-minHeight))));
        duration3 = minDuration + (float)Math.random() * (maxDuration-minDuration);
        threshold = duration3 * .6f;
    }

    public void setSpeedRange(float min, float max) {
        minSpeed=min;
        maxSpeed=max;
    }

    public void setHeightRange(float min, float max) {
        minHeight=min;
        maxHeight=max;
    }

    public void setOrigin(float x, float y, float z) {
        origin2.a(x, y, z);
    }

    public void setDurationRange(float min, float max) {
        minDuration=min;
        maxDuration=max;
    }

    public void setFixedAlpha(float a) {
        alphaValue=a;
        hasFixedAlpha=true;
    }

    @Override
    public void update() {
        super.update();

        // After super.update, drops the fixed value so the next run keeps whatever scale start
        // finds.
        hasFixedAlpha=false;
        alphaValue=1.0F;
    }

    public void setStart(float x, float y, float z) {
        setOrigin(x, y, z);
    }
}
