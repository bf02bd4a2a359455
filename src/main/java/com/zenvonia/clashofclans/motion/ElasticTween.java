/*
 * Scale-and-fade motion: for the first 60% of duration the scale swings toward toScale from
 * fromScale and settles, then it grows linearly to 1.3 × toScale. Alpha rises over the first 20%,
 * holds until 70% and falls to 0 at the end. The phase times are derived from duration in start(),
 * which update(float) calls on its first step, so duration must be set before then.
 */
package com.zenvonia.clashofclans.motion;

public class ElasticTween extends Motion {
    private float fromScale;
    private float toScale;
    private float overshootTime;
    private float fadeInTime;
    private float fadeOutTime;

    public ElasticTween() {
        fromScale = 0.0F;
        toScale = 1.0F;
        overshootTime = 0.0F;
        fadeInTime = 0.0F;
        fadeOutTime = 0.0F;
    }

    @Override
    public boolean update(float deltaTime) {
        if (finished) {
            return true;
        }

        if (elapsed <= 0.0F) {
            start();
        }

        elapsed += deltaTime;
        finished = elapsed >= duration;
        // Example with duration 1 and toScale 1: at elapsed 0.8, s = (0.8 − 0.6) / 0.4 = 0.5 and
        // scale = 1.15; at elapsed 0.85, alpha = 1 − 0.15 / 0.3 = 0.5.
        if (elapsed < overshootTime) {
            // damped oscillation settling on toScale
            float k = 1.0F - (elapsed / overshootTime);
            // y falls from 1 at elapsed 0 to 0.25 as elapsed nears overshootTime, which shrinks
            // the swing.
            float y = (float) Math.pow(2.0, 2.0F * (k - 1.0F));
            float decay = 1.0F - (com.badlogic.gdx.math.z.a(k * 20.0F) * y * 1.0955F);
            scale = fromScale + ((toScale - fromScale) * decay);
            endScale = scale;
        } else if (elapsed < duration) {
            float s = (elapsed - overshootTime) / (duration - overshootTime);
            float v = s * 0.3F;
            scale = toScale + (v * toScale);
            endScale = scale;
        } else {
            scale = toScale * 1.3F;
            endScale = scale;
        }

        if (elapsed < fadeInTime) {
            alpha = elapsed / fadeInTime;
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }

            if (alpha > 1.0F) {
                alpha = 1.0F;
            }
        } else if (elapsed < fadeOutTime) {
            alpha = 1.0F;
        } else {
            alpha = 1.0F - ((elapsed - fadeOutTime) / (duration - fadeOutTime));
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }

            if (alpha > 1.0F) {
                alpha = 1.0F;
            }
        }

        return finished;
    }

    public void setScaleRange(float start, float end) {
        fromScale = start;
        toScale = end;
    }

    @Override
    public void start() {
        super.start();
        overshootTime = 0.6F * duration;
        fadeInTime = 0.2F * duration;
        fadeOutTime = 0.7F * duration;
    }

    /**
     * Restores the constructor's defaults, so the motion can be run again.
     */
    @Override
    public void update() {
        super.update();
        fromScale = 0.0F;
        toScale = 1.0F;
        overshootTime = 0.0F;
        fadeInTime = 0.0F;
        fadeOutTime = 0.0F;
    }
}
