/*
 * Computes a scale value and a position offset for an animated element as elapsed time is fed in.
 * Static flags shared by every instance choose the scale mode: a repeating pulse when pulsing is
 * set, otherwise a single linear ramp from fromScale to toScale over phaseDuration. The offset
 * follows a small periodic wobble until kicked is set, then a path with constant acceleration that
 * starts from (startX, startY) and uses the shared velocities. update() restores the per-instance
 * scale defaults and clears both shared mode flags, so calling it on one instance changes the mode
 * of all of them.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.math.z;
import com.zenvonia.clashofclans.troop.Updatable;

public class WobbleAnimation implements Updatable {
    /**
     * Length of the pulse's first ramp from 0 to fromScale, shared by all instances.
     */
    public static float duration = 0.0f;
    /**
     * Every pulsing instance writes these on each advance, so they hold the values of whichever
     * instance advanced last.
     */
    public static float lastScale = 0.0f;
    public static float lastTime = 0.0f;
    /**
     * Shared starting velocity of the kicked path; its sign also picks the sign of the
     * acceleration of 30.
     */
    public static float velocityX = 0.0f;
    public static float velocityY = 0.0f;
    public static boolean pulsing = false;
    public static boolean oneShot = false;
    public short cellX;
    public short cellY;
    public float time = 0.0f;
    public float wobbleTime = 0.0f;
    public float scale = 1.0f;
    public float fromScale = 0.0f;
    public float toScale = 1.0f;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float phaseDuration = 0.8f;
    public boolean finished = false;
    public boolean kicked = false;

    /**
     * Restarts the scale animation but keeps scale, fromScale, toScale and the mode flags.
     */
    public void resetTimer() {
        this.time = 0.0f;
        this.phaseDuration = 0.8f;
        this.finished = false;
    }

    public void advance(float delta) {
        float negativeAcceleration = -30.0f;
        if (pulsing) {
            this.time += delta;
            // With duration 0 this branch is skipped for any non-negative time, so the division by
            // duration is never reached.
            if (this.time < duration) {
                this.scale = this.fromScale * this.time / duration;
            } else {
                // ramp up, hold for half a second, ramp down, then start over
                float phaseTime = this.time - duration;
                if (phaseTime >= 0.0f && phaseTime < this.phaseDuration) {
                    float from = this.fromScale;
                    // With fromScale 0, toScale 1 and phaseDuration 0.8, a phaseTime of 0.4 gives
                    // scale 0.5. The hold then runs from 0.8 to 1.3 and the ramp down ends at 2.1.
                    this.scale = phaseTime * (this.toScale - this.fromScale) / this.phaseDuration + from;
                } else if (phaseTime >= this.phaseDuration && phaseTime < this.phaseDuration + 0.5f) {
                    this.scale = this.toScale;
                } else if (phaseTime >= this.phaseDuration + 0.5f && phaseTime < 2.0f * this.phaseDuration + 0.5f) {
                    float to = this.toScale;
                    float range = this.toScale - this.fromScale;
                    // With the values above, a phaseTime of 1.7 gives 1 - 0.4 / 0.8 = 0.5.
                    this.scale = to - (phaseTime - this.phaseDuration - 0.5f) * range / this.phaseDuration;
                } else {
                    // Setting time back to duration makes the next advance start the cycle again
                    // with phaseTime near 0.
                    this.time = duration;
                }
            }
            lastTime = this.time;
            lastScale = this.scale;
        } else if (oneShot) {
            this.time += delta;
            if (this.time < this.phaseDuration) {
                this.scale = this.fromScale - (this.fromScale - this.toScale) * this.time / this.phaseDuration;
            } else {
                this.scale = this.toScale;
                // Pinning time past phaseDuration keeps later calls in this branch, so scale stays
                // at toScale.
                this.time = this.phaseDuration + 1.0f;
            }
        } else {
            this.time += delta;
            if (this.time < this.phaseDuration) {
                // With the defaults of 0 to 1 over 0.8 s, a time of 0.4 gives 0.5.
                this.scale = this.fromScale - (this.fromScale - this.toScale) * this.time / this.phaseDuration;
            } else {
                this.scale = this.toScale;
                this.time = this.phaseDuration + 1.0f;
            }
        }
        if (this.kicked) {
            this.wobbleTime += delta;
            // For the first 0.5 s after the kick, the offsets keep their previous values.
            if (!(this.wobbleTime <= 0.5f)) {
                // accelerated movement after a half-second delay
                float flightTime = this.wobbleTime - 0.5f;
                // A velocity of exactly 0 gets an acceleration of -30 on that axis.
                float accelerationX = velocityX > 0.0f ? 30.0f : -30.0f;
                float accelerationY = velocityY > 0.0f ? 30.0f : negativeAcceleration;
                float baseX = this.startX;
                // The position is start + v·t + ½·a·t²; for example, velocityX 10 and flightTime 1
                // give startX + 25.
                this.offsetX = accelerationX * 0.5f * flightTime * flightTime + velocityX * flightTime + baseX;
                this.offsetY = this.startY + (accelerationY * 0.5f * flightTime * flightTime + velocityY * flightTime);
            }
        } else {
            // idle wobble along a small circle, one turn every 8 seconds
            this.wobbleTime += delta;
            if (this.wobbleTime >= 0.0f && this.wobbleTime < 8.0f) {
                float angle = this.wobbleTime / 8.0f * 2.0f * 3.1415927f;
                this.offsetX = z.b(angle) * 3.0f;
                this.offsetY = (z.a(angle) - 1.0f) * 3.0f;
            } else {
                // After 8 s the offset is set to (3, -3) and wobbleTime restarts at 0, so the
                // cycle repeats.
                this.offsetX = 3.0f;
                this.offsetY = -3.0f;
                this.wobbleTime = 0.0f;
            }
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void update() {
        // Unlike resetTimer, this also restores scale, fromScale and toScale and clears kicked;
        // wobbleTime, the offsets and the start point stay as they are.
        this.time = 0.0f;
        this.phaseDuration = 0.8f;
        this.scale = 1.0f;
        this.fromScale = 0.0f;
        this.toScale = 1.0f;
        this.finished = false;
        pulsing = false;
        oneShot = false;
        this.kicked = false;
    }

    // The fog grid's names for advance and update.
    public void update(float delta) { advance(delta); }
    public void reset() { update(); }
}
