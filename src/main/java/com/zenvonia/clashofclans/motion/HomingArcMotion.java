/*
 * Flies a point from startVec to endVec over duration, and scale tracks the iso screen angle
 * between the last and current positions. Without arced, the position is a linear function of
 * elapsed from a fixed startVec. With arced, each frame steps from startVec by velocity times
 * delta; updateVelocity then rebases startVec on the new position and re-aims at the effect's
 * current x and y over the time that remains.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.util2.AngleMath;
import com.zenvonia.clashofclans.util2.IsoGeometry;

public class HomingArcMotion extends Motion {

    private boolean arced;
    private float lastX, lastY, lastZ;
    private float arcHeight;
    private ag prevPoint=new ag(), curPoint=new ag();
    private ah startVec=new ah(), endVec=new ah();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            if (arced) {
                x=startVec.a + velocityX*delta;
                y=startVec.b + velocityY*delta;
                z=startVec.c + velocityZ*delta;
                // The last position is taken .01 s earlier along the same velocity, giving a short
                // segment whose screen angle sets scale.
                lastX=startVec.a + velocityX*(delta-.01f);
                lastY=startVec.b + velocityY*(delta-.01f);
                lastZ=startVec.c + velocityZ*(delta-.01f);
                updateVelocity();
            }
            else {
                x=startVec.a + velocityX*elapsed;
                y=startVec.b + velocityY*elapsed;
                z=startVec.c + velocityZ*elapsed;
            }
            // In the non-arced branch, lastX, lastY and lastZ stay at startVec from start, so the
            // angle runs from the start point to the current one.
            prevPoint.a(IsoGeometry.getIsoPoint(lastX, lastY, lastZ));
            curPoint.a(IsoGeometry.getIsoPoint(x, y, z));
            scale=AngleMath.angleDegrees(curPoint.g-prevPoint.g, curPoint.h-prevPoint.h);
        }

        return finished;
    }

    @Override
    public void start() {
        super.start();

        // compute velocity
        velocityX=((endVec.a-startVec.a)/duration);
        velocityY=((endVec.b-startVec.b)/duration);
        velocityZ=(((endVec.c-startVec.c)/duration)-(.5f*arcHeight*duration));
        lastX=startVec.a;
        lastY=startVec.b;
        lastZ=startVec.c;
        z=startVec.c;
    }

    public void setStart(float x, float y, float z) {
        startVec.a(x, y, z);
    }

    public void setEnd(float x, float y, float z) {
        endVec.a(x, y, z);
    }

    public void setArced(boolean b) {
        arced=b;
    }

    public void updateVelocity() {
        // re-aim from the current position at the target's current position
        startVec.a=x;
        startVec.b=y;
        startVec.c=z;
        // effect is read without a null check, so it must be set whenever arced is on.
        endVec.a=effect.getX();
        endVec.b=effect.getY();
        // Spreads the remaining gap over the remaining time: 10 units left with .5 s to go gives
        // 20 per second. endVec.c is kept, so z still heads for the original end height.
        velocityX=((endVec.a-startVec.a)/(duration-elapsed));
        velocityY=((endVec.b-startVec.b)/(duration-elapsed));
        velocityZ=((endVec.c-startVec.c)/(duration-elapsed));
    }


}
