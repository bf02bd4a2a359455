package com.zenvonia.clashofclans.motion;

/**
 * Sways its sprite at a screen point, turning it up to the acceleration's angle either way once
 * over the duration, and fades it over the last quarter.
 */
public class SwayMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = t < 0.75f ? 1f : (1f - t) * 4f;
		if (effect != null) {
			effect.moveTo(origin.g, origin.h);
			effect.rotateTo(acceleration * (float) Math.sin(2.0 * Math.PI * t));
		}
	}
}
