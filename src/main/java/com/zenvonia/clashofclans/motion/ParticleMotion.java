package com.zenvonia.clashofclans.motion;

/**
 * Throws its sprite from a screen point: the spread range is the start velocity (sideways,
 * upward), the speed range the gravity and start angle, the delay the turning speed. It fades
 * out as it falls.
 */
public class ParticleMotion extends EffectMotion {

	private float spin;

	@Override
	public void setDelay(float spin) {
		this.spin = spin;
	}

	@Override
	protected void step(float t) {
		float time = elapsed;
		alpha = 1f - t;
		if (effect != null) {
			effect.moveTo(screen.g + spreadMin * time, screen.h + spreadMax * time + 0.5f * speedMin * time * time);
			effect.rotateTo(speedMax + spin * time);
		}
	}

	@Override
	public void update() {
		super.update();
		spin = 0f;
	}
}
