/*
 * Moves a projectile along a gravity arc to an end point that can follow the attached effect's
 * position. start sets horizontal speeds to reach the end in duration seconds and a vertical speed
 * so z lands on the end height at that moment under the set gravity. Each update computes z in
 * closed form, re-aims x and y over the remaining time, and, unless the angle is locked, stores
 * the screen-space heading in degrees in scale from a point sampled 0.01 s earlier.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.clashofclans.util2.MathUtils;

public class GravityMotion extends Motion {

	private float sampleX;

	private float sampleY;

	private float sampleZ;

	private float gravity;

	private ah startVec;

	private ah endVec;

	private ag prevPoint;

	private ag curPoint;

	private boolean angleLocked;

	private boolean useEffectTarget;

	public GravityMotion() {
		startVec = new ah();
		endVec = new ah();

		prevPoint = new ag();
		curPoint = new ag();

		angleLocked = false;
		useEffectTarget = false;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}

	public void setStart(float x, float y, float z) {
		startVec.a(x, y, z);
	}

	public void setEnd(float x, float y, float z) {
		endVec.a(x, y, z);
	}

	public void setUseEffectTarget(boolean useEffectTarget) {
		this.useEffectTarget = useEffectTarget;
	}

	@Override
	public boolean update(float elapsedSeconds) {
		boolean status = true;

		if (finished)
			return status;

		if (elapsed <= 0f)
			start();

		// accumulated time
		elapsed += elapsedSeconds;

		status = elapsed >= duration;

		finished = status;

		// x and y step from the position saved by the previous frame's recalculateVelocity, so
		// horizontal motion is incremental while z uses the total elapsed time.
		x = startVec.a + velocityX * elapsedSeconds;

		y = startVec.b + velocityY * elapsedSeconds;

		z = startVec.c + velocityZ * elapsed + gravity * 0.5f * elapsed
				* elapsed;

		sampleX = startVec.a + velocityX * (elapsedSeconds - 0.01f);
		sampleY = startVec.b + velocityY * (elapsedSeconds - 0.01f);

		sampleZ = startVec.c + velocityZ * (elapsed - 0.01f) + gravity * 0.5f
				* (elapsed - 0.01f) * (elapsed - 0.01f);

		recalculateVelocity();

		if (!angleLocked) {
			prevPoint.a(IsoGeometry.getIsoPoint(sampleX, sampleY, sampleZ));
			curPoint.a(IsoGeometry.getIsoPoint(x, y, z));

			scale = MathUtils.angleDegrees(
					curPoint.g - prevPoint.g, curPoint.h - prevPoint.h);
		}

		return finished;

	}

	@Override
	public void start() {
		super.start();

		velocityX = (endVec.a - startVec.a) / duration;
		velocityY = (endVec.b - startVec.b) / duration;
		// Start z 10, end z 0, gravity -50, duration 2 give velocityZ 45, and z(2) = 10 + 90 - 100
		// = 0.
		velocityZ = (endVec.c - startVec.c) / duration - 0.5f * gravity
				* duration;
	}

	public void recalculateVelocity() {
		startVec.a = x;
		startVec.b = y;

		// Requires an effect set through setEffect; without one this reads from null.
		if (useEffectTarget) {
			endVec.a = effect.getPositionX();
			endVec.b = effect.getPositionY();
		}

		// Re-aiming over the time left: duration 1, elapsed 0.25 and a target 30 units away give
		// 40 per second.
		float secondRemaining = duration - elapsed;

		velocityX = (endVec.a - startVec.a) / secondRemaining;
		velocityY = (endVec.b - startVec.b) / secondRemaining;
	}

	/**
	 * Unlocks the heading for the next run after the base reset.
	 */
	public void update() {
		super.update();

		angleLocked = false;

	}

}
