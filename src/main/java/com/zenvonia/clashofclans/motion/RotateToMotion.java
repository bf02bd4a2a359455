package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;

public class RotateToMotion extends Motion {

    private float dx, dy;
    private ag target4 = new ag();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            offset.g=(origin.g + (velocityX*elapsed));
            offset.h=(origin.h + (velocityY*elapsed));
        }

        return finished;
    }

    public void setTarget(float x, float y) {
        target4.a(x, y);
    }

    /**
     * atan2 of dy, dx minus 90: positive dx equal to dy gives 45-90 = -45; the velocities reach target4 at
     * duration, so dx 100 over 2 gives 50
     */
    @Override
    public void start() {
        super.start();

        // compute x and y deltas to traverse between source and target
        dx = target4.g-origin.g;
        dy = target4.h-origin.h;

        // compute rotation angle required to align source with target
        scale=(((float)(Math.atan2(dy, dx) * 180 / Math.PI))-90);

        // compute linear motion velocity values for x and y
        velocityX=dx/duration;
        velocityY=dy/duration;
    }


}
