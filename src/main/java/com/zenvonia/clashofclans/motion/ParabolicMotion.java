/*
 * Launches a point from startVec to endVec over duration under constant gravity on z, while x and
 * y move linearly.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class ParabolicMotion extends Motion {

    private float gravity;
    private ah startVec=new ah(), endVec=new ah();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            x=startVec.a + velocityX*elapsed;
            y=startVec.b + velocityY*elapsed;
            z=startVec.c + velocityZ*elapsed + (.5f*gravity*elapsed*elapsed);
        }

        return finished;
    }

    public void setStart(float x, float y, float z) {
        startVec.a(x, y, z);
    }

    public void setEnd(float x, float y, float z) {
        endVec.a(x, y, z);
    }

    public void setGravity(float g) {
        gravity=g;
    }

    @Override
    public void start() {
        super.start();

        // compute velocity
        velocityX=((endVec.a-startVec.a)/duration);
        velocityY=((endVec.b-startVec.b)/duration);
        // Subtracting .5*gravity*duration cancels the gravity term at t=duration, so z lands on
        // endVec.c. Example: start 0, end 0, duration 2 and gravity -10 give vz 10, and z(2) = 20
        // - 20 = 0.
        velocityZ=(((endVec.c-startVec.c)/duration)-(.5f*gravity*duration));
    }


}
