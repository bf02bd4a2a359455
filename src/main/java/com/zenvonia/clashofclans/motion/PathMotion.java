package com.zenvonia.clashofclans.motion;

import com.zenvonia.clashofclans.util2.MathUtils;

/**
 * Moves its sprite on screen in a straight line from the position to the end point (the spread
 * range) over the duration, turned along the way.
 */
public class PathMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = 1f;
		if (effect != null) {
			effect.moveTo(origin.g + (spreadMin - origin.g) * t, origin.h + (spreadMax - origin.h) * t);
			effect.rotateTo(MathUtils.angleDegrees(spreadMin - origin.g, spreadMax - origin.h));
		}
	}
}
