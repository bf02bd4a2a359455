package com.zenvonia.clashofclans.motion;

/**
 * Raises its sprite from a screen point by the delay's distance over the duration, drifting
 * sideways at the acceleration, and fades it over the last third.
 */
public class StepMotion extends EffectMotion {

	private float rise;

	@Override
	public void setDelay(float rise) {
		this.rise = rise;
	}

	@Override
	protected void step(float t) {
		alpha = t < 2f / 3f ? 1f : (1f - t) * 3f;
		if (effect != null) {
			effect.moveTo(origin.g + acceleration * elapsed, origin.h + rise * t);
		}
	}

	@Override
	public void update() {
		super.update();
		rise = 0f;
	}
}
