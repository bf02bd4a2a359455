/*
 * Animates a particle that, after an optional delay, flies out with random speed and falls under
 * gravity while growing and fading. On the first update after the wait, start draws a start alpha,
 * horizontal and vertical speeds, a lifetime and a fade start between 40% and 80% of that
 * lifetime. Each frame position follows a closed-form path from startVec, scale ramps up from 0.6
 * and caps at 1, and alpha holds at 1 until the fade start and then falls linearly to 0, scaled by
 * the start alpha. The no-arg update clears the wait and turns fading and scaling back on.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class WobbleMotion extends Motion {

	private float speedX;

	private float speedY;

	private float speedZ;

	private float gravity;

	private float delay;

	private float delayTimer;

	private float startAlpha;

	private float minStartAlpha;

	private float maxStartAlpha;

	private float scaleFactor;

	private float minScaleFactor;

	private float maxScaleFactor;

	private float lifetime;

	private float minLifetime;

	private float maxLifetime;

	private float fadeStart;

	private boolean fadeOut;

	private boolean scaleEnabled;

	private float minSpeed, maxSpeed;

	private float minSpeedZ, maxSpeedZ;

	private ah startVec;

	public WobbleMotion() {

		delay = 0f;
		delayTimer = 0f;

		startAlpha = 1f;
		minStartAlpha = 0f;
		maxStartAlpha = 1f;

		scaleFactor = 1f;
		minScaleFactor = 0f;
		maxScaleFactor = 1f;

		lifetime = minLifetime = 1f;
		maxLifetime = 2f;

		fadeStart = 0f;

		fadeOut = true;
		scaleEnabled = true;

		minSpeed = 20f;
		maxSpeed = 40f;

		minSpeedZ = 20f;
		maxSpeedZ = 40f;

		startVec = new ah();
	}

	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		// accumulate the wait
		delayTimer += deltaTime;

		// still waiting
		if (delayTimer < delay) {
			alpha = 0f;
			return false;
		}

		// Runs only after the wait, so elapsed and lifetime count from the end of the delay.
		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		status = elapsed >= lifetime;

		finished = status;

		if (fadeOut) {
			// Lifetime 2, fadeStart 1.2, startAlpha 0.8 and elapsed 1.6 give a ratio of 0.5 and
			// alpha 0.4; before fadeStart alpha is 1, not startAlpha.
			float tmpFadeTime = (elapsed - fadeStart) / (lifetime - fadeStart);

			if(tmpFadeTime < 0) {
				this.alpha = 1.0F;
			}
			else {
				this.alpha = (1f - Math.min(tmpFadeTime, 1f)) * startAlpha;
			}
		} else {
			alpha = 1f;
		}

		if (scaleEnabled) {
			// Reaches the cap of 1 at 20% of the lifetime: lifetime 2 gives 0.7 at elapsed 0.1 and
			// 1 from elapsed 0.4.
			startScale = 0.6F + 2F * elapsed / lifetime;
			if(startScale < 0) {
				startScale = 0F;
			}
			if(startScale > 1) {
				startScale = 1F;
			}
			endScale = startScale;
		} else {
			startScale = 1.0F;
			endScale = 1.0F;
		}

		x = startVec.a + speedX * elapsed;

		y = startVec.b + speedY * elapsed;

		// With speedZ 30 and gravity -60 the particle peaks at t = 0.5, 7.5 above its start.
		z = startVec.c + speedZ * elapsed + 0.5f * gravity * elapsed * elapsed;

		return finished;
	}

	@Override
	public void start() {
		super.start();

		// The start alpha is drawn from minStartAlpha..maxStartAlpha, 0..1 by default, and becomes
		// the fade's multiplier.
		if (fadeOut) {
			this.alpha = this.minStartAlpha + (float) Math.random()
					* (this.maxStartAlpha - this.minStartAlpha);
		} else {
			this.alpha = 1f;
		}

		this.startAlpha = this.alpha;

		if (scaleEnabled) {
			scaleFactor = minScaleFactor + (float) Math.random()
					* (maxScaleFactor - minScaleFactor);
		} else {
			scaleFactor = 1f;
		}

		speedX = ((float) Math.random() >= 0.5f ? 1f : -1f)
				* (minSpeed + (float) Math.random() * (maxSpeed - minSpeed));

		// x and y share one speed, so the flight runs along a diagonal of the ground plane.
		speedY = speedX;

		speedZ = minSpeedZ + (float) Math.random() * (maxSpeedZ - minSpeedZ);

		lifetime = minLifetime + (float) Math.random()
				* (maxLifetime - minLifetime);

		// fading starts somewhere between 40% and 80% of the lifetime
		fadeStart = (0.4f + (float) Math.random() * 0.4f) * lifetime;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public void setSpeedRange(float minSpeed, float maxSpeed) {
		this.minSpeed = minSpeed;
		this.maxSpeed = maxSpeed;
	}

	public void setSpeedZRange(float minSpeedZ, float maxSpeedZ) {
		this.minSpeedZ = minSpeedZ;
		this.maxSpeedZ = maxSpeedZ;
	}

	public void setLifetimeRange(float minLifetime, float maxLifetime) {
		this.minLifetime = minLifetime;
		this.maxLifetime = maxLifetime;
	}

	public void setStart(float x, float y, float z) {
		startVec.a(x, y, z);
	}

	@Override
	public float getAlpha() {
		return alpha;
	}

	/**
	 * Gravity and the speed and lifetime ranges are kept for the next run.
	 */
	@Override
	public void update() {
		super.update();

		delayTimer = 0F;
		scaleEnabled = true;
		fadeOut = true;
	}

	/**
	 * Routes the generic acceleration setting into gravity on z.
	 */
	@Override
	public void setAcceleration(float gravity) {
		setGravity(gravity);
	}
}
