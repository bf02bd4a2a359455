/*
 * Flies a projectile on a ballistic arc toward a Target that may move. start sets horizontal
 * speeds so x and y reach the end point in duration seconds, and a vertical speed so z, under
 * constant gravity, lands on the end height at that moment. Each update recomputes z in closed
 * form, then re-aims x and y at the target's current position over the remaining time. The scale
 * field receives the screen-space heading in degrees, taken from a point sampled 0.01 s earlier;
 * setTarget must be called before the first update.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.math.ah;
import com.zenvonia.clashofclans.game.unit.target.Target;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.clashofclans.util2.MathUtils;

public class ArcMotion extends Motion {

	private Target target2;

	private float sampleX;

	private float sampleY;

	private float sampleZ;

	private float gravity;

	private ag prevPoint;

	private ag curPoint;

	private ah startVec;

	private ah endVec;

	public ArcMotion() {

		prevPoint = new ag();
		curPoint = new ag();

		startVec = new ah();
		endVec = new ah();
	}

	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		status = elapsed >= this.duration;

		finished = status;

		// x and y step from the position stored by the previous frame's recalculateVelocity, while
		// z comes from the launch height and total elapsed time.
		x = startVec.a + velocityX * deltaTime;

		y = startVec.b + velocityY * deltaTime;

		z = startVec.c + velocityZ * elapsed + 0.5f * gravity * elapsed
				* elapsed;

		// A point 0.01 s back gives the direction of travel once both are projected to screen.
		sampleX = startVec.a + this.velocityX * (deltaTime - 0.01f);
		sampleY = startVec.b + this.velocityY * (deltaTime - 0.01f);
		sampleZ = startVec.c + velocityZ * (elapsed - 0.01f) + 0.5f * gravity
				* (elapsed - 0.01f) * (elapsed - 0.01f);

		recalculateVelocity();

		prevPoint.a(IsoGeometry.getIsoPoint(sampleX, sampleY, sampleZ));
		curPoint.a(IsoGeometry.getIsoPoint(x, y, z));

		this.scale = MathUtils.angleDegrees(curPoint.g - prevPoint.g,
					curPoint.h - prevPoint.h);

		return finished;
	}

	/**
	 * An overload of Motion.setTarget(Object): a call through a Motion reference reaches the base
	 * method and leaves target2 unset.
	 */
	public void setTarget(Target enemy) {
		target2 = enemy;
	}

	@Override
	public void start() {
		super.start();

		velocityX = (endVec.a - startVec.a) / duration;
		velocityY = (endVec.b - startVec.b) / duration;

		// The gravity term makes z(duration) equal the end height: start and end z 0, gravity
		// -100, duration 1 gives velocityZ 50, peaking at 12.5 at t = 0.5.
		velocityZ = (endVec.c - startVec.c) / duration - 0.5f * gravity
				* duration;
	}

	public void setStart(float x, float y, float z) {
		startVec.a(x, y, z);

	}

	public void setEnd(float x, float y, float z) {
		this.endVec.a (x, y, z);

	}

	public void recalculateVelocity() {
		startVec.a = x;
		startVec.b = y;

		endVec.a = target2.getPositionX();
		endVec.b = target2.getPositionY();

		float secondRemaining = duration - elapsed;

		this.velocityX = (endVec.a - startVec.a) / secondRemaining;
		this.velocityY = (endVec.b - startVec.b) / secondRemaining;

	}

}
