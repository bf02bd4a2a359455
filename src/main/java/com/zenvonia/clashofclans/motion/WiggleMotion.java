/*
 * Fades alpha in over .2 s, then swings it between maxScale and minScale on a 1.4 s period until
 * duration. After that, it fades from the value reached to zero over tailDuration, finishing at
 * duration plus tailDuration. settled lets the tail capture its starting alpha only on its first
 * frame.
 */
package com.zenvonia.clashofclans.motion;

public class WiggleMotion extends Motion {

    private float minScale=.7f, maxScale=1.0f, settleScale=1.0f;
    private float phaseTime=0.0F, startTime=0.0F, tailDuration=5.0f;
    private boolean settled=false;

    @Override
    public boolean update(float delta) {
        
        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration+tailDuration)
                finished=true;

            if (elapsed < startTime) {
                settled=false;
                alpha=(elapsed / startTime);
            }
            else if ( (elapsed > startTime) && (elapsed < duration) ) {
                settled=false;
                phaseTime += delta;
                if (phaseTime > 1.4f)
                    phaseTime-=1.4f;
                // The first half of the period falls from maxScale to minScale over .7 s and the
                // second half climbs back; phaseTime .35 with the defaults gives 1 - .3*.5 = .85.
                if ((phaseTime/1.4f) < .5f)
                    alpha=maxScale - ((maxScale-minScale)*phaseTime/.7f);
                else
                    alpha=minScale + ((maxScale-minScale)*(phaseTime-.7f)/.7f);
            }
            else {
                if (!settled) {
                    // remember the alpha where the wobble ended
                    captureScale();
                }
                settled=true;
                alpha=settleScale-((elapsed-duration)/tailDuration);
            }
        }

        return finished;
    }

    public void captureScale() {
        settleScale=alpha;
    }

    public void setMinScale(float s) {
        minScale=s;
    }

    public void setMaxScale(float s) {
        maxScale=s;
    }


    @Override
    public void start() {
        super.start();

        offset.g=origin.g;
        offset.h=origin.h;
        startTime=(.2f);
        phaseTime=0.0F;
    }

    @Override
    public void update() {
        super.update();

        // After super.update, clears the timing and the captured alpha so a reused instance
        // wobbles from scratch.
        startTime=0.0F;
        phaseTime=0.0F;
        settleScale=1.0f;
        settled=false;
    }


}
