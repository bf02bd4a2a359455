package com.zenvonia.clashofclans.motion;

/**
 * Turns its sprite at a screen point from the tilt angle at the acceleration's degrees a
 * second, fading it in over the first quarter and out over the last.
 */
public class WobbleTweenMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = t < 0.25f ? t * 4f : t > 0.75f ? (1f - t) * 4f : 1f;
		if (effect != null) {
			effect.moveTo(origin.g, origin.h);
			effect.rotateTo(tilt + acceleration * elapsed);
		}
	}
}
