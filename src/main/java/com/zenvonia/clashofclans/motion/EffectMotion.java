package com.zenvonia.clashofclans.motion;

/**
 * A motion that drives its effect sprite itself: it waits out its delay, then runs for its
 * duration (again and again when looping) and each frame puts the sprite where it should be.
 */
public abstract class EffectMotion extends Motion {

	private float waited;

	/** Fraction of the run done, 0 to 1. */
	protected float progress() {
		return duration > 0f ? Math.min(elapsed / duration, 1f) : 1f;
	}

	@Override
	public boolean update(float deltaTime) {
		if (finished) {
			return true;
		}
		if (waited < delay) {
			waited += deltaTime;
			if (effect != null) {
				effect.getColor().s = 0f;
			}
			return false;
		}
		if (elapsed <= 0f) {
			start();
		}
		elapsed += deltaTime;
		if (elapsed >= duration) {
			if (looping) {
				elapsed = duration > 0f ? elapsed % duration : 0f;
			} else {
				elapsed = duration;
				finished = true;
			}
		}
		step(progress());
		if (effect != null) {
			effect.getColor().s = alpha;
		}
		return finished;
	}

	/** Sets the sprite for the fraction t of the run, and alpha. */
	protected abstract void step(float t);

	@Override
	public void update() {
		super.update();
		waited = 0f;
		x = y = z = 0f;
	}
}
