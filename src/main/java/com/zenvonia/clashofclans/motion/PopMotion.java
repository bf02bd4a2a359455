/*
 * Pops in by ramping alpha and scale from 0 to 1 over the first 5% of duration, then fades alpha
 * linearly to zero.
 */
package com.zenvonia.clashofclans.motion;

public class PopMotion extends Motion {
    
    private float rampTime=0.0F;

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            if (elapsed < rampTime) {
                alpha=elapsed/rampTime;
                startScale=elapsed/rampTime;
                endScale=startScale;
            }
            else {
                // Scale is not set here, so it stays at the last value the ramp reached.
                alpha=(1 - ((elapsed-rampTime)/(duration-rampTime)));
            }
        }

        return finished;
    }

    @Override
    public void start() {
        super.start();

        offset.g=origin.g;
        offset.h=origin.h;
        alpha=0;
        // duration 2 gives a .1 s ramp.
        rampTime=(.05f*duration);
    }
    
}
