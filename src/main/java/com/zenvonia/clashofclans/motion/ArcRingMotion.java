package com.zenvonia.clashofclans.motion;

/**
 * A ring that travels from the start point to the end point in the world while it grows to the
 * acceleration's scale (or, reversed, shrinks from it), turning at tilt turns a second and
 * fading out.
 */
public class ArcRingMotion extends EffectMotion {

	private boolean reversed;

	/** For a ring, the looping flag marks it reversed; a ring runs once. */
	@Override
	public void setLooping(boolean reversed) {
		this.reversed = reversed;
	}

	@Override
	protected void step(float t) {
		alpha = 1f - t;
		float size = acceleration * (reversed ? 1f - t : t);
		x = start[0] + (end[0] - start[0]) * t;
		y = start[1] + (end[1] - start[1]) * t;
		z = start[2] + (end[2] - start[2]) * t;
		if (effect != null) {
			effect.updatePosition(x, y, z);
			effect.scaleTo(size, size);
			effect.rotateTo(360f * tilt * elapsed);
		}
	}

	@Override
	public void update() {
		super.update();
		reversed = false;
	}
}
