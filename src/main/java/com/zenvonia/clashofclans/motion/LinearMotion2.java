/*
 * Moves a 3D point in a straight line from startVec to endVec over duration; start sets scale
 * once, to the angle between the iso screen projections of the two points.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.util2.AngleMath;
import com.zenvonia.clashofclans.util2.IsoGeometry;

public class LinearMotion2 extends Motion {

    private ag startPoint=new ag(), endPoint=new ag();
    private ah startVec=new ah(), endVec=new ah();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            // The position is recomputed from startVec and the total elapsed each frame, so
            // rounding does not build up between frames.
            x=startVec.a + velocityX*elapsed;
            y=startVec.b + velocityY*elapsed;
            z=startVec.c + velocityZ*elapsed;
        }

        return finished;
    }

    public void setStart(float x, float y, float z) {
        startVec.a(x, y, z);
    }

    public void setEnd(float x, float y, float z) {
        endVec.a(x, y, z);
    }

    @Override
    public void start() {
        super.start();

        // compute velocity
        velocityX=((endVec.a-startVec.a)/duration);
        // Each axis velocity is the gap over duration, so the point reaches endVec when elapsed
        // equals duration; 0 to 10 over 2 s gives 5 per second.
        velocityY=((endVec.b-startVec.b)/duration);
        velocityZ=((endVec.c-startVec.c)/duration);

		// compute angle between beginning and ending positions
        startPoint.a(IsoGeometry.getIsoPoint(startVec.a, startVec.b, startVec.c));
        endPoint.a(IsoGeometry.getIsoPoint(endVec.a, endVec.b, endVec.c));
        scale=AngleMath.angleDegrees(endPoint.g-startPoint.g, endPoint.h-startPoint.h);
    }


}
