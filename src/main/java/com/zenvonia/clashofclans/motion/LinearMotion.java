/*
 * Records a straight move from the origin to an end point without animating position: start copies
 * the end into target and stores the heading in degrees in scale, and update only counts time
 * until duration passes. The origin must be set before the first update, since start measures from
 * it.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.util2.MathUtils;

public class LinearMotion extends Motion {

	private float deltaX;

	private float deltaY;

	private ag endPoint;

	public LinearMotion() {
		endPoint = new ag();
	}

	@Override
	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		status = elapsed >= duration;

		finished = status;

		return finished;
	}

	@Override
	public ag getTarget() {
		return target;
	}

	public void setEnd(float x, float y) {
		endPoint.a (x, y);
	}

	@Override
	public void start() {
		super.start();

		deltaX = endPoint.g - origin.g;
		deltaY = endPoint.h - origin.h;

		target.g = endPoint.g;
		target.h = endPoint.h;

		scale = MathUtils.angleDegrees(deltaX, deltaY);
	}

	@Override
	public void setStart(float x, float y, float z) {
		setOrigin(x, y, z);
	}

	/**
	 * The z argument is dropped; only x and y reach the end point.
	 */
	@Override
	public void setEnd(float x, float y, float z) {
		setEnd(x, y);
	}
}
