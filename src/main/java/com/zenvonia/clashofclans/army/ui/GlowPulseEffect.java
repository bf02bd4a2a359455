/*
 * Drives a looping pulse. Each step adds delta to elapsed, resetting it to 0 once it passes 2, and
 * maps it to a cycle value that starts at phaseOffset and is passed to m(). An alpha is then
 * derived from the cycle and passed, clamped to 0–1, as the fourth value of b(1, 1, 1, alpha).
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.engine.ui.UiActor;

public class GlowPulseEffect extends UiActor {
    private float phaseOffset = 0f;
    private float fadeStart = 0.7f;
    private float cycleLength = 2f;
    private float elapsed = 0f;
    private float peakAlpha = 1f;
    private float baseAlpha = 0f;
    private float fadeEnd = 1f;

    @Override
    public void a(float delta) {
        advance(delta);
    }

    public void advance(float delta) {
        elapsed += delta;
        if (elapsed > 2f) elapsed = 0f;

        float progress = elapsed / 2f;
        // With the defaults, elapsed 1.5 gives cycle 0.975, which lies inside fadeStart–fadeEnd,
        // so alpha is 0.975. Elapsed 2 gives cycle 1.3 and alpha 0.7. A cycle past cycleLength is
        // pulled back by cycleLength minus fadeStart: 2.15 becomes 0.85.
        float cycle = phaseOffset + progress * (cycleLength - fadeStart);
        if(cycle > cycleLength){
            cycle = cycle+fadeStart-cycleLength;
            m(cycle);
        } else {
            m(cycle);
        }

        float alpha;
        if (cycle >= fadeStart && cycle < fadeEnd) {
            alpha = cycle / fadeEnd;
        } else {
            float alphaRange = peakAlpha - baseAlpha;
            float cycleRange = (cycle - fadeEnd) / (cycleLength - fadeEnd);
            float alphaOffset = alphaRange * (1f - cycleRange);
            alpha = baseAlpha + alphaOffset;
        }

        if (alpha < 0f) {
            alpha = 0f;
        }

        b(1f, 1f, 1f, alpha > 1f ? 1f : alpha);
    }

    public void setPhaseOffset(float offset) {
        phaseOffset = offset;
    }

    public void setFadeEnd(float end) {
        fadeEnd = end;
    }

    public void setFadeStart(float start) {
        fadeStart = start;
    }

    public void setCycleLength(float length) {
        cycleLength = length;
    }
}
