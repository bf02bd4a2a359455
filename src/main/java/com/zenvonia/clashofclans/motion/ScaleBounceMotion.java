/*
 * Grows the uniform scale from minAlpha to midAlpha, easing in quadratically over the first half
 * while offset.h moves by riseDistance. In the second half, scale goes linearly to endAlpha and
 * alpha falls by endScale4-scaleDrop. minAlpha, midAlpha and endAlpha feed scale here, not alpha.
 */
package com.zenvonia.clashofclans.motion;

public class ScaleBounceMotion extends Motion {

    private float baseY = 0.0F, riseDistance = 50.0F, fadeStart = 0.0F, peakTime = 0.0F;
    private float minAlpha = .7f, midAlpha = .86f, endAlpha = 1.0f, endScale4 = 1.0f, scaleDrop=0.0f;

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed <= 0)
                start();

            elapsed += delta;

            if (elapsed >= duration)
                finished = true;

            if (elapsed < peakTime) {
                float q=(elapsed/peakTime);
                // q squared eases in: at a quarter of duration q is .5, giving .7 + .16*.25 = .74.
                startScale = minAlpha + ((midAlpha-minAlpha)*(q*q));
                endScale = startScale;
                if (elapsed < fadeStart)
                    alpha = (q * .9f)+.1f;
                else
                    alpha = 1;
            }
            else {
                float q=((elapsed-peakTime)/(duration - peakTime));
                startScale = midAlpha + (q*(endAlpha-midAlpha));
                endScale = startScale;
                alpha = 1 - (q * (endScale4-scaleDrop));
            }

            if (elapsed < peakTime)
                offset.h = baseY - (riseDistance * elapsed / peakTime);
        }

        return finished;
    }

    public void setRiseDistance(float rise) {
        riseDistance = rise;
    }

    @Override
    public void start() {
        super.start();

        offset.g = origin.g;
        offset.h = origin.h;
        // baseY sits riseDistance past origin.h, so offset.h runs from origin.h+riseDistance back
        // to origin.h at peakTime.
        baseY = origin.h + riseDistance;
        peakTime = .5f * duration;
        fadeStart = .4f * duration;
    }

    @Override
    public void update() {
        super.update();
    }

}
