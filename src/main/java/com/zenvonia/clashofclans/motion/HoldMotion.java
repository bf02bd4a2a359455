/*
 * Holds x and y at origin3 and raises z at riseSpeed per second until duration, optionally fading
 * alpha from 1 to 0.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class HoldMotion extends Motion {

    private boolean fadeOut=false;
    private float riseSpeed=1.0F;
    private ah origin3=new ah();

    @Override
    public boolean update(float delta) {
        
        if (!finished) {

            if (elapsed<=0)
                start();

            // alpha uses elapsed before this frame's delta is added, so it trails z by one frame.
            if (fadeOut) {
                alpha=(1 - (elapsed / duration));
            }

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            z=origin3.c + (elapsed*riseSpeed);
        }

        return finished;
    }

    @Override
    public void start() {
        super.start();

        x=origin3.a;
        y=origin3.b;
        z=origin3.c;
        alpha=1.0F;
    }

    public void setRiseSpeed(float speed) {
        riseSpeed=speed;
    }

    public void setFadeOut(boolean b) {
        fadeOut=b;
    }

    public void setOrigin(float x, float y, float z) {
        origin3.a(x, y, z);
    }

    @Override
    public void update() {
        super.update();

        // After super.update, clears the fade flag; riseSpeed and origin3 keep their values.
        fadeOut=false;
    }
    

    public void setStart(float x, float y, float z) {
        setOrigin(x, y, z);
    }
}
