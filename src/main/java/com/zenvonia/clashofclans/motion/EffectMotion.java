package com.zenvonia.clashofclans.motion;

/**
 * A motion that drives its effect sprite itself: it waits out its delay, then runs for its
 * duration (again and again when looping) and each frame puts the sprite where it should be.
 */
public abstract class EffectMotion extends Motion {

	protected float delay;
	protected float acceleration;
	protected float tilt;
	protected float minValue;
	protected float maxValue;
	protected float spreadMin;
	protected float spreadMax;
	protected float speedMin;
	protected float speedMax;
	protected float originZ;
	protected boolean looping;
	protected final float[] start = new float[3];
	protected final float[] end = new float[3];
	protected Object target;
	private float waited;

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setAcceleration(float acceleration) {
		this.acceleration = acceleration;
	}

	public void setTilt(float tilt) {
		this.tilt = tilt;
	}

	public void setMinValue(float value) {
		minValue = value;
	}

	public void setMaxValue(float value) {
		maxValue = value;
	}

	public void setSpreadRange(float min, float max) {
		spreadMin = min;
		spreadMax = max;
	}

	public void setSpeedRange(float min, float max) {
		speedMin = min;
		speedMax = max;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	/** Screen position the motion starts from. */
	public void setPosition(float x, float y) {
		setPosition(x, y, 0f);
	}

	public void setScreenPosition(float x, float y) {
		setPosition(x, y, 0f);
	}

	public void setOrigin(float x, float y, float z) {
		origin.a(x, y);
		originZ = z;
	}

	public void setStart(float x, float y, float z) {
		start[0] = x;
		start[1] = y;
		start[2] = z;
	}

	public void setEnd(float x, float y, float z) {
		end[0] = x;
		end[1] = y;
		end[2] = z;
	}

	/** The unit the motion aims at, if any. */
	public void setTarget(Object target) {
		this.target = target;
	}

	protected static float random(float min, float max) {
		return min + (float) Math.random() * (max - min);
	}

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
		delay = acceleration = tilt = minValue = maxValue = 0f;
		spreadMin = spreadMax = speedMin = speedMax = originZ = waited = 0f;
		looping = false;
		target = null;
		x = y = z = 0f;
	}
}
