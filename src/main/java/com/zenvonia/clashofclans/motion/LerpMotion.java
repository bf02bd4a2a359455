/*
 * Interpolates alpha and a uniform scale (startScale and endScale kept equal) linearly from their
 * start values to their end values over duration.
 */
package com.zenvonia.clashofclans.motion;

public class LerpMotion extends Motion {

    private float startScale3;
    private float endScale3;
    private float startAlpha;
    private float endAlpha;

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration)
                finished=true;

            // Example: a range of .2 to 1 at a quarter of duration gives .2 + .25*.8 = .4. On the
            // last frame elapsed can pass duration, so the values can go slightly beyond the end.
            alpha=startAlpha + ((elapsed/duration)*(endAlpha-startAlpha));

            startScale=startScale3 + ((elapsed/duration)*(endScale3-startScale3));
            endScale=startScale;
        }

        return finished;
    }

    public void setAlphaRange(float a, float b) {
        startAlpha=a;
        endAlpha=b;
    }

    public void setScaleRange(float a, float b) {
        startScale3=a;
        endScale3=b;
    }

    @Override
    public void start() {
        super.start();
    }


}
