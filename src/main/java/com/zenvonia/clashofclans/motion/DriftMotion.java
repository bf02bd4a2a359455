package com.zenvonia.clashofclans.motion;

/**
 * Drifts its sprite in a straight line on screen from the position to the point (min value,
 * max value), drawn at the acceleration as scale, fading out over the last quarter.
 */
public class DriftMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = t < 0.75f ? 1f : (1f - t) * 4f;
		if (effect != null) {
			effect.moveTo(origin.g + (minValue - origin.g) * t, origin.h + (maxValue - origin.h) * t);
			effect.scaleTo(acceleration, acceleration);
		}
	}
}
