/*
 * Spins by setting scale to angle times spinSpeed. Alpha fades in over 5% of peakTime, holds until
 * peakTime, then fades to zero at duration.
 */
package com.zenvonia.clashofclans.motion;

public class SpinMotion extends Motion {

    private float peakTime, angle, rampTime, spinSpeed;

    @Override
    public boolean update(float delta) {

        if (elapsed > duration)
            return true;

        if (elapsed <= 0)
            start();

        elapsed+=delta;
        angle+=delta;

        finished = (elapsed >= duration);

        scale = angle*spinSpeed;
        // angle resets once scale passes 360, so the next frame starts again near 0; spinSpeed 180
        // resets after about 2 s.
        if (scale > 360)
           angle = 0;

        if (elapsed < rampTime)
            alpha=(elapsed/rampTime);
        else if (elapsed < peakTime)
            alpha=1;
        else {
            alpha=1 - ((elapsed-peakTime)/(duration-peakTime));
        }

        return (elapsed>duration);
    }

    @Override
    public void start() {
        super.start();

        offset.g=origin.g;
        offset.h=origin.h;
        // The ramp is derived from peakTime, so setPeakTime must run before start.
        rampTime=(.05f*peakTime);
    }

    public void setPeakTime(float time) {
        peakTime=time;
    }

    public void setSpinSpeed(float speed) {
        spinSpeed=speed;
    }


}
