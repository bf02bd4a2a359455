/*
 * Drifts a particle in a straight line from an origin after an optional delay, growing its size
 * and optionally fading it. On the first update start draws a horizontal speed with random sign,
 * shared by x and y, a vertical speed, a lifetime and a scale growth from their ranges. During the
 * delay alpha is 0; afterwards position, scale and alpha are linear in the time since the delay
 * ended. The overridden setStart, setLifeRange and setScaleRange route the generic Motion settings
 * into this class's origin and ranges.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class JitterMotion extends Motion {

	private float jitterX;

	private float jitterY;

	private float jitterZ;

	private boolean fade;

	private float minSpeed, maxSpeed;

	private float minVerticalSpeed, maxVerticalSpeed;

	private float lifetime, minLifetime, maxLifetime;

	private float baseScale;

	private float scaleGrowth, minScaleGrowth, maxScaleGrowth;

	private float delay;

	private ah jitterOrigin;

	public JitterMotion() {
		fade = false;

		minSpeed = 20f;
		maxSpeed = 40f;

		minVerticalSpeed = 20f;
		maxVerticalSpeed = 40f;

		lifetime = minLifetime = 1f;
		maxLifetime = 2f;

		baseScale = 1f;

		scaleGrowth = minScaleGrowth = 1f;
		maxScaleGrowth = 2f;

		delay = 0f;

		jitterOrigin = new ah();
	}

	@Override
	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		// elapsed here includes the delay, so the run ends lifetime seconds after the wait.
		status = elapsed >= lifetime + delay;

		finished = status;

		// Position and scale are left as they were until the delay passes.
		if (elapsed < delay) {
			alpha = 0f;
		} else {
			if (fade) {
				alpha = 1f - (elapsed - delay) / lifetime;
			}

			// Scale grows linearly: baseScale 1, growth 1.5, lifetime 2, delay 0.5 and elapsed 1.5
			// give a fraction 0.5 and scale 1.75, with alpha 0.5 if fading.
			startScale = baseScale + scaleGrowth
					* ((elapsed - delay) / lifetime);
			endScale = startScale;

			x = jitterOrigin.a + (elapsed - delay) * jitterX;
			y = jitterOrigin.b + (elapsed - delay) * jitterY;
			z = jitterOrigin.c + (elapsed - delay) * jitterZ;
		}

		return finished;

	}

	@Override
	public void start() {
		super.start();

		jitterX = ((float) Math.random() >= 0.5f ? 1f : -1f)
				* (minSpeed + (float) Math.random() * (maxSpeed - minSpeed));
		// Equal x and y speeds keep the drift on a diagonal of the ground plane.
		jitterY = jitterX;
		jitterZ = minVerticalSpeed + (float) Math.random()
				* (maxVerticalSpeed - minVerticalSpeed);

		lifetime = minLifetime + (float) Math.random()
				* (maxLifetime - minLifetime);

		scaleGrowth = minScaleGrowth + (float) Math.random()
				* (maxScaleGrowth - minScaleGrowth);

		alpha = 1f;
	}

	public void setFade(boolean fade) {
		this.fade = fade;
	}

	public void setSpeedRange(float minSpeed, float maxSpeed) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
	}

	public void setVerticalSpeedRange(float minVerticalSpeed,
			float maxVerticalSpeed) {
		this.minVerticalSpeed = minVerticalSpeed;
		this.maxVerticalSpeed = maxVerticalSpeed;
	}

	public void setScaleGrowthRange(float minScaleGrowth, float maxScaleGrowth) {
		this.minScaleGrowth = minScaleGrowth;
		this.maxScaleGrowth = maxScaleGrowth;
	}

	public void setLifetimeRange(float minLifetime, float maxLifetime) {
		this.minLifetime = minLifetime;
		this.maxLifetime = maxLifetime;
	}

	public void setBaseScale(float baseScale) {
		this.baseScale = baseScale;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setOrigin(float x, float y, float z) {
		jitterOrigin.a(x, y, z);
	}

	/**
	 * Only fade and baseScale go back to defaults; the speed, lifetime and growth ranges persist
	 * to the next run.
	 */
	@Override
	public void update() {
		super.update();

		fade = false;
		baseScale = 1f;
	}

	public void setStart(float x, float y, float z) {
		setOrigin(x, y, z);
	}

	public void setLifeRange(float min, float max) {
		setLifetimeRange(min, max);
	}

	/**
	 * Replaces Motion's stored scale range so generic scale settings control the growth range
	 * here.
	 */
	@Override
	public void setScaleRange(float min, float max) {
		setScaleGrowthRange(min, max);
	}
}
