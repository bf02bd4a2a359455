package com.zenvonia.clashofclans.motion;

import com.zenvonia.clashofclans.util2.MathUtils;

/**
 * A beam from a screen point turned towards the end point (the spread range), fading out over
 * the duration.
 */
public class RotateMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = 1f - t;
		if (effect != null) {
			effect.moveTo(origin.g, origin.h);
			effect.rotateTo(MathUtils.angleDegrees(spreadMin - origin.g, spreadMax - origin.h));
		}
	}
}
