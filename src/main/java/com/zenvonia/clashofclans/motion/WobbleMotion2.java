/*
 * Fades in over .7 s while scale rises from baseAlpha to peakAlpha. It then cycles: alpha holds at
 * maxScale and scale at peakAlpha for wobblePeriod, both fall to minScale and baseAlpha over .7 s,
 * then climb back over .7 s, a 1.8 s cycle with the defaults. After duration, captureState records
 * alpha and scale once; alpha then fades from there to zero over tailTime while scale holds. The
 * motion finishes at duration plus tailTime.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;

public class WobbleMotion2 extends Motion {

    private float minScale = .7f, maxScale = 1.0f, fadeStartAlpha=1.0f, baseAlpha=.98f, peakAlpha=1.0f, settleScale=1.0f;
    private float phaseTime = 0.0F, wobbleStart = 0.0F, tailTime = 3.0f, wobblePeriod = .4f;
    private boolean settled=false;
    private ag anchor=new ag();

    @Override
    public boolean update(float delta) {

        if (!finished) {

            if (elapsed<=0)
                start();

            elapsed+=delta;

            if (elapsed >= duration+tailTime)
                finished=true;

            if (elapsed < wobbleStart) {
                settled=false;
                alpha=(elapsed / wobbleStart);
                startScale = baseAlpha + (alpha*(peakAlpha-baseAlpha));
                endScale = startScale;
            }
            else if ( (elapsed >= wobbleStart) && (elapsed < duration) ) {
                settled=false;
                phaseTime += delta;
                // Wraps by the full cycle length wobblePeriod+1.4, so phaseTime 1.85 becomes .05.
                if (phaseTime > (wobblePeriod+1.4f))
                    phaseTime=(phaseTime-1.4f)-wobblePeriod;
                if (phaseTime < wobblePeriod) {
                    alpha = maxScale;
                    startScale=peakAlpha;
                    endScale = startScale;
                }
                else if ( (phaseTime>wobblePeriod) && (phaseTime<(wobblePeriod+.7f)) ) {
                    // q runs from 0 to 1 across the .7 s fall; phaseTime .75 with the defaults
                    // gives q .5, alpha .85 and scale .99.
                    float q=((phaseTime-wobblePeriod)/.7f);
                    alpha=maxScale - (q * (maxScale-minScale));
                    startScale=peakAlpha - (q*(peakAlpha-baseAlpha));
                    endScale=startScale;
                }
                else {
                    float q=((phaseTime-.7f-wobblePeriod)/.7f);
                    alpha=minScale + (q*(maxScale-minScale));
                    startScale = baseAlpha + (q*(peakAlpha-baseAlpha));
                    endScale=startScale;
                }
            }
            else {
                if (!settled) {
                    // grab scale value where wobble ended
                    captureState();
                }
                settled=true;
                alpha=fadeStartAlpha-((elapsed-duration)/tailTime);
                startScale = settleScale;
                endScale = startScale;
            }
        }
        
        return finished;
    }

    public void captureState() {
        fadeStartAlpha=alpha;
        settleScale=startScale;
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
        wobbleStart=(0.7f);
        phaseTime=0.0F;
    }

    @Override
    public void update() {
        super.update();

        // After super.update, clears the wobble timing and the captured fade start; settleScale
        // keeps its last value.
        wobbleStart=0.0F;
        phaseTime=0.0F;
        fadeStartAlpha=1.0f;
        settled=false;
    }


}
