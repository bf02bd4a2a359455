package com.zenvonia.clashofclans.motion;

/** Flies its sprite through the world from the start point to the end point over the duration. */
public class HomingMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = 1f;
		x = start[0] + (end[0] - start[0]) * t;
		y = start[1] + (end[1] - start[1]) * t;
		z = start[2] + (end[2] - start[2]) * t;
		if (effect != null) {
			effect.updatePosition(x, y, z);
		}
	}
}
