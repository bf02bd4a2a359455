/*
 * Motion that sets rotation to frequency × spinElapsed / cycleDuration and drifts offset's h value
 * by amplitude per cycleDuration. Alpha fades in over the first 5% of a cycle, holds until
 * cycleDuration, then falls to 0 at duration.
 */
package com.zenvonia.clashofclans.motion;

public class WobbleTween extends Motion {
    private float frequency;
    private float amplitude;
    private float rampTime;
    private float spinElapsed;
    private float cycleDuration;

    @Override
    public boolean update(float deltaTime) {
        if (elapsed > duration) {
            return true;
        }

        if (elapsed <= 0.0F) {
            start();
        }

        elapsed += deltaTime;
        spinElapsed += deltaTime;
        finished = elapsed >= duration;
        float theta = frequency * spinElapsed / cycleDuration;
        rotation = theta;
        // Example: with frequency 720 and cycleDuration 1, theta passes 360 just after spinElapsed
        // 0.5; spinElapsed then resets, so the next step starts near 0.
        if (theta > 360.0F) {
            spinElapsed = 0.0F;
        }

        offset.h = origin.h + ((amplitude * elapsed) / cycleDuration);
        if (elapsed < rampTime) {
            alpha = elapsed / rampTime;
        } else if (elapsed < cycleDuration) {
            alpha = 1.0F;
        } else {
            alpha = 1.0F - ((elapsed - cycleDuration) / (duration - cycleDuration));
        }

        // The comparison is strict, so the step where elapsed equals duration returns false even
        // though finished is true.
        return elapsed > duration;
    }

    /**
     * rampTime is 5% of cycleDuration, so setCycleDuration must run before the first update.
     */
    @Override
    public void start() {
        super.start();
        offset.g = origin.g;
        offset.h = origin.h;
        rampTime = cycleDuration * 0.05F;
    }

    public void setCycleDuration(float value) {
        cycleDuration = value;
    }

    public void setFrequency(float value) {
        frequency = value;
    }

    public void setAmplitude(float value) {
        amplitude = value;
    }

    @Override
    public void update() {
        super.update();
        spinElapsed = 0.0F;
    }
}
