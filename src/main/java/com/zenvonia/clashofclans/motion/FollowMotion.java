/*
 * Keeps target aimed at a tracked effect. Each frame until duration, the effect's tile position is
 * converted to screen coordinates and raised by heightOffset, and scale gets the angle from origin
 * to that point. start seeds target from the fixed point given to setTarget, so an angle exists
 * before tracking begins.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.util2.AngleMath;

public class FollowMotion extends Motion {

    private float offsetX, offsetY;
    private float heightOffset;
    private ag target3=new ag();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            updateFromTarget();
        }

        return finished;
    }

    @Override
    public ag getTarget() {
        return target;
    }

    public void setHeightOffset(float h) {
        heightOffset=h;
    }

    public void updateFromTarget() {

        // With no effect, target and the angle stay as start or the last tracked frame left them.
        if (effect!=null) {

            float tx=effect.getX(), ty=effect.getY();
            target.g=IsoMath.tileToScreenX(tx, ty);
            target.h=IsoMath.tileToScreenY(tx, ty) + heightOffset;

            offsetX=(target.g-origin.g);
            offsetY=(target.h-origin.h);
            scale=AngleMath.angleDegrees(offsetX, offsetY);
        }
    }

    public void setTarget(float x, float y) {
        target3.a(x, y);
    }

    @Override
    public void start() {
        super.start();

        offsetX=(target3.g-origin.g);
        offsetY=(target3.h-origin.h);
        target.g=target3.g;
        target.h=target3.h;
        scale=AngleMath.angleDegrees(offsetX, offsetY);
    }


}
