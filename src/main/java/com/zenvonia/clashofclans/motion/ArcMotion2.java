/*
 * Moves a point in a straight 3D line from startPos toward endPos (optionally jittered) for
 * duration2 seconds, then drifts in a straight line in one of a few fixed directions at speed
 * until duration. update waits out delay on its own clock elapsed2 and calls start on the first
 * live frame. On the frame where elapsed crosses duration2 it calls computeDirection, which
 * rebases startPos on the current position and picks dirX and dirY from the angle that start left
 * in scale. Scale grows from startScale2 to endScale2 over riseTime, and after that alpha fades
 * linearly to zero at duration.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.util2.AngleMath;
import com.zenvonia.clashofclans.util2.IsoGeometry;

public class ArcMotion2 extends Motion {

    private float startScale2=.2f, endScale2=1.0f;
    /**
     * elapsed2 counts every frame, including the delay, while the base elapsed only starts once
     * the delay has passed. prevTime holds the previous frame's elapsed so the duration2 crossing
     * is caught exactly once.
     */
    private float delay=0.0F, elapsed2=0.0F, duration2=0.0F, prevTime=0.0F, riseTime=0.0F;
    private float speed=0.0F, dirX=1, dirY=1;
    private ag origin2D = new ag();
    private boolean randomized=false;
    private ah startPos = new ah();
    private ah endPos = new ah();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            elapsed2+=delta;

            if (elapsed2 < delay) {
                alpha=0;
                return false;
            }

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            // With duration2 1 and frames at 0.98 and 1.02, prevTime 0.98 < 1 <= 1.02 fires once;
            // on later frames prevTime is already past duration2.
            if (prevTime<duration2 && elapsed>=duration2)
                computeDirection();

            if (elapsed < riseTime) {
                alpha=1;
                // Example: startScale2 .2, endScale2 1, riseTime .6 and elapsed .3 give .2 + .8*.5
                // = .6.
                startScale=startScale2 + (endScale2-startScale2) * elapsed/riseTime;
                endScale=startScale;
            }
            else {
                startScale=endScale2;
                endScale=startScale;
            }

            if (elapsed < riseTime) {
                alpha=1;
            }
            else {
                // Linear fade from 1 at riseTime to 0 at duration; the clamp holds alpha at 0 on
                // the frame that overshoots duration.
                alpha=1 - ((elapsed-riseTime)/(duration-riseTime));
                if (alpha<0)
                    alpha=0;
            }

            if (elapsed >= duration2) {
                float t=(elapsed-duration2);
                // startPos was overwritten with the position at the switch, so the drift continues
                // from there without a jump.
                x=startPos.a + dirX*speed*t;
                y=startPos.b + dirY*speed*t;
                z=startPos.c;
            }
            else {
                x=startPos.a + velocityX*elapsed;
                y=startPos.b + velocityY*elapsed;
                z=startPos.c + velocityZ*elapsed;
            }
            prevTime=elapsed;
        }

        return finished;
    }

    /**
     * Zeroes velocity so only dirX, dirY and speed drive the drift, and z stays at the switch
     * height. scale holds the angle start computed between the iso projections; for example 100
     * falls in the 30 to 150 band, giving dirX -1 and dirY 1.
     */
    public void computeDirection() {

        // copy current values to startPos
        startPos.a=x; startPos.b=y; startPos.c=z;

        // clear velocity values
        velocityX=velocityY=velocityZ=0;

        // compute linear fall direction from rotation angle
        if ( (scale>=0) && (scale<30) ) {
            dirX=1; dirY=1.5f;
        }
        else if ( (scale>=30) && (scale<150) ) {
            dirX=-1; dirY=1;
        }
        else if ( (scale>=150) && (scale<180) ) {
            dirX=-1.5f; dirY=-1;
        }
        else if ( (scale>=180) && (scale<230) ) {
            dirX=-1.5f; dirY=-1;
        }
        else if ( (scale>=230) && (scale<315) ) {
            dirX=1; dirY=-1;
        }
        else {
            dirX=1; dirY=1.5f;
        }

    }

    public void setStart(float x, float y, float z) {
        startPos.a(x, y, z);
    }

    public void setEnd(float x, float y, float z) {
        endPos.a(x, y, z);
    }

    public void setDelay(float time) {
        delay=time;
    }

    public void setDuration2(float time) {
        duration2=time;
    }

    public void setSpeed(float s) {
        speed=s;
    }

    public void setRandomized(boolean b) {
        randomized=b;
    }

    @Override
    public void start() {
        super.start();

        // Projects both 3D ends to iso screen points to get the flight angle; this runs before the
        // jitter, so the angle uses the unjittered endPos.
        origin2D.a(IsoGeometry.getIsoPoint(startPos.a, startPos.b, startPos.c));
        target.a(IsoGeometry.getIsoPoint(endPos.a, endPos.b, endPos.c));
        scale=AngleMath.angleDegrees(target.g-origin2D.g, target.h-origin2D.h);

        // The jitter moves endPos x and y each by up to 1 unit either way, since (random-.5)*2
        // lies in [-1, 1).
        if (randomized) {

            // randomize end target
            endPos.a = (float) (endPos.a + (Math.random()-.5)*2);
            endPos.b = (float) (endPos.b + (Math.random()-.5)*2);

            // set rise time
            riseTime=duration2 * .6f;

            // compute velocity
            velocityX=((endPos.a-startPos.a)/duration2);
            velocityY=((endPos.b-startPos.b)/duration2);
            velocityZ=((endPos.c-startPos.c)/duration2);
        }
        else {

            // set rise time
            riseTime=duration2 * .6f;

            // compute velocity
            velocityX=((endPos.a-startPos.a)/duration2);
            // The velocities reach endPos exactly at duration2; a 3 unit gap over 1.5 s gives 2
            // units per second. duration2 must be nonzero.
            velocityY=((endPos.b-startPos.b)/duration2);
            velocityZ=((endPos.c-startPos.c)/duration2);
        }
    }

    @Override
    public void update() {
        super.update();
        
        // After super.update, clears the delay clock, the drift speed and the randomized flag;
        // delay and duration2 keep their values.
        elapsed2=0.0F;
        speed=0.0F;
        randomized=false;
    }

}
