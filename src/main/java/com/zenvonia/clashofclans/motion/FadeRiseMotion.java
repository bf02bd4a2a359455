/*
 * Fades in over the first quarter of duration, holds until half, then fades out. Meanwhile
 * offset.h moves from origin.h by minus riseDistance, and scale grows linearly to spinSpeed.
 */
package com.zenvonia.clashofclans.motion;

public class FadeRiseMotion extends Motion {

    private float baseY, riseDistance;
    private float phaseOneEnd = 0.0F, phaseTwoEnd = 0.0F, spinSpeed = 0.0F;

    @Override
    public boolean update(float delta) {

        if (elapsed >= duration)
            return true;

        if (elapsed <= 0)
            start();

        elapsed += delta;

        finished = (elapsed >= duration);

        if (elapsed < phaseOneEnd) {
            alpha = elapsed / phaseOneEnd;
        }
        else if (elapsed < phaseTwoEnd) {
            alpha = 1;
        }
        else {
            alpha=1 - ((elapsed - phaseTwoEnd)/(duration - phaseTwoEnd));
        }

        offset.h = baseY - (riseDistance * elapsed / duration);
        // scale reaches spinSpeed at duration; spinSpeed 360 halfway through gives 180.
        scale = spinSpeed * elapsed / duration;

        return finished;
    }

    public void setRiseDistance(float rise) {
        riseDistance = rise;
    }

    @Override
    public void start() {
        super.start();

        offset.g = origin.g;
        baseY = origin.h;
        phaseOneEnd = duration * .25f;
        phaseTwoEnd = duration * .5f;
    }

    public void setSpinSpeed(float speed) {
        spinSpeed = speed;
    }

}
