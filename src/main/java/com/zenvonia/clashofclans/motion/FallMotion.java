/*
 * Moves offset from origin at constant velocity, plus half gravity times elapsed squared on the h
 * axis, and fades alpha linearly from fallStartTime to zero at duration.
 */
package com.zenvonia.clashofclans.motion;

public class FallMotion extends Motion{

    private float gravity;
    private float fallStartTime=0.0F;

    @Override
    public boolean update(float delta) {
        
        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            if (elapsed < fallStartTime)
                alpha=1;
            else {
                alpha=1 - ((elapsed-fallStartTime)/(duration-fallStartTime));
            }

            offset.g=origin.g + (velocityX*elapsed);
            offset.h=origin.h + (velocityY*elapsed) + (.5f*gravity*elapsed*elapsed);
        }

        return finished;
    }

    /**
     * Takes a fraction of duration, so duration must already be set; r .5 with duration 2 starts
     * the fade at 1.
     */
    public void setFallStart(float r) {
        fallStartTime=(r*duration);
    }

    public void setGravity(float g) {
        gravity=g;
    }

    @Override
    public void start() {
        super.start();

        alpha=1.0F;
        offset.g=origin.g;
        offset.h=origin.h;
    }

    
}
