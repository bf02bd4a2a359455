package com.zenvonia.clashofclans.motion;

/** Springs its sprite's scale at a screen point from the first to the second spread value. */
public class ElasticMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		alpha = 1f;
		float spring = 1f - (float) (Math.cos(t * 3f * Math.PI) * Math.exp(-4f * t));
		float size = spreadMin + (spreadMax - spreadMin) * spring;
		if (effect != null) {
			effect.moveTo(screen.g, screen.h);
			effect.scaleTo(size, size);
		}
	}
}
