/*
 * Throws a piece outward and lets it bounce to rest, then fades it. start picks a random total
 * duration, random horizontal speeds with random signs, and splits the duration into four segments
 * from the factor table. Each update finds the segment for the elapsed time; entering a new
 * segment relaunches z from its current height with a smaller upward speed, and the fourth segment
 * freezes the piece where it is. Alpha falls linearly from a random fade start to the end. The
 * no-arg update resets per-run state and the shared factor table for reuse.
 */
package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ah;

public class BounceMotion extends Motion {

	private static final float[] defaultBounceFactors = new float[] { 0.26f,
			0.12f, 0.06f, 0.56f };

	/**
	 * Static, so setBounceFactors on one instance changes every BounceMotion until a reset
	 * restores the defaults.
	 */
	private static final float[] bounceFactors = new float[] {
			defaultBounceFactors[0], defaultBounceFactors[1],
			defaultBounceFactors[2], defaultBounceFactors[3], };

	private float speedX;

	private float speedY;

	private float speedZ;

	private float bounceDuration;

	private float minDuration, maxDuration;

	private float bounceHeight;

	private float segmentTime;

	/**
	 * Segment lengths in seconds; the default factors sum to 1, so the four segments fill
	 * bounceDuration exactly.
	 */
	private float segmentHeights[];

	private short lastSegmentIndex;

	private short segmentIndex;

	private float baseZ;

	private float startAlpha;

	private float fadeStart;

	private float minSpeedX, maxSpeedX;

	private float minSpeedY, maxSpeedY;

	private ah bounceOrigin;

	public BounceMotion() {
		bounceDuration = minDuration = 1f;
		maxDuration = 2f;

		segmentHeights = new float[4];

		lastSegmentIndex = 0;
		segmentIndex = 0;

		baseZ = 0f;

		startAlpha = 1f;
		fadeStart = 0f;

		minSpeedX = 20f;
		maxSpeedX = 40f;

		minSpeedY = 20f;
		maxSpeedY = 40f;

		bounceOrigin = new ah();
	}

	@Override
	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		segmentTime += deltaTime;

		status = elapsed >= bounceDuration;

		finished = status;

		updateSegment();

		onSegmentChanged();

		onLanded();

		updateFade();

		x = bounceOrigin.a + speedX * elapsed;

		y = bounceOrigin.b + speedY * elapsed;

		z = baseZ + speedZ * segmentTime + 0.5f * bounceHeight * (segmentTime)
				* (segmentTime);

		return finished;
	}

	@Override
	public void start() {
		super.start();

		bounceDuration = minDuration
				+ (float) Math.random() * (maxDuration - minDuration);

		segmentIndex = 0;
		lastSegmentIndex = 0;
		segmentTime = 0f;

		baseZ = bounceOrigin.c;

		startAlpha = 1f;

		// With duration 1.5 and default factors the segments last 0.39, 0.18, 0.09 and 0.84
		// seconds.
		for (int i = 0; i < segmentHeights.length; ++i) {
			segmentHeights[i] = bounceFactors[i] * bounceDuration;
		}

		float factorX = ((float) Math.random() >= 0.5f ? 1f : -1f);
		float factorY = ((float) Math.random() >= 0.5f ? 1f : -1f);

		speedX = factorX
				* (minSpeedX + (float) Math.random() * (maxSpeedX - minSpeedX));
		speedY = factorY
				* (minSpeedY + (float) Math.random() * (maxSpeedY - minSpeedY));

		// Choosing speedZ = -½·h·T brings z back to baseZ after T seconds: h -200 and T 0.39 give
		// 39, and 39·0.39 - 100·0.39² = 0. A negative bounceHeight makes the piece rise first.
		speedZ = -0.5f * bounceHeight * segmentHeights[segmentIndex];

		fadeStart = (0.1f + (float) Math.random() * 0.8f) * bounceDuration;
	}

	public void setBounceFactors(boolean equal, float bounceHeight1,
			float bounceHeight2, float bounceHeight3, float bounceHeight4) {
		if (equal) {
			bounceFactors[0] = bounceHeight1;
			bounceFactors[1] = bounceHeight2;
			bounceFactors[2] = bounceHeight3;
			bounceFactors[3] = bounceHeight4;
		} else {
			bounceFactors[0] = defaultBounceFactors[0];
			bounceFactors[1] = defaultBounceFactors[1];
			bounceFactors[2] = defaultBounceFactors[2];
			bounceFactors[3] = defaultBounceFactors[3];
		}
	}

	public void setOrigin(float x, float y, float z) {
		bounceOrigin.a(x, y, z);
	}

	public void setBounceHeight(float bounceHeight) {
		this.bounceHeight = bounceHeight;
	}

	public void setSpeedXRange(float minSpeedX, float maxSpeedX) {
		this.minSpeedX = minSpeedX;
		this.maxSpeedX = maxSpeedX;
	}

	public void setSpeedYRange(float minSpeedY, float maxSpeedY) {
		this.minSpeedY = minSpeedY;
		this.maxSpeedY = maxSpeedY;
	}

	public void setDurationRange(float minDuration, float maxDuration) {
		this.minDuration = minDuration;
		this.maxDuration = maxDuration;
	}

	/**
	 * Sums segment lengths until one ends after elapsed: with lengths 0.39, 0.18, 0.09, 0.84 and
	 * elapsed 0.5, the sums 0.39 then 0.57 give index 1. Past the last sum the index stays
	 * unchanged.
	 */
	public void updateSegment() {
		float totalSegmentTime = 0f;
		for (short i = 0; i < 4; i += 1) {
			totalSegmentTime += segmentHeights[i];

			if ((elapsed - totalSegmentTime) < 0f) {
				segmentIndex = i;
				break;
			}
		}
	}

	public void onSegmentChanged() {
		if (lastSegmentIndex != segmentIndex) {
			startBounce();
			lastSegmentIndex = segmentIndex;
		}
	}

	/**
	 * Zeroing speeds and moving the origin to the current point keeps x, y and z fixed for all
	 * later frames.
	 */
	public void onLanded() {
		if (segmentIndex == 3) {
			speedX = 0f;
			speedY = 0f;
			speedZ = 0f;

			bounceOrigin.a = x;
			bounceOrigin.b = y;

			baseZ = z;

			bounceHeight = 0f;
		}
	}

	/**
	 * With duration 1.5 and fadeStart 0.6, elapsed 1.05 gives a ratio of 0.5 and alpha
	 * 0.5·startAlpha; before fadeStart alpha stays 1.
	 */
	public void updateFade() {
		float tmpFadeTime = (elapsed - fadeStart)
				/ (bounceDuration - fadeStart);
		if (tmpFadeTime < 0) {
			alpha = 1.0F;
			return;
		}

		alpha = (1f - Math.min(tmpFadeTime, 1f)) * startAlpha;
	}

	/**
	 * Uses the same formula as start, so each bounce lands back at its launch height after its
	 * segment length.
	 */
	public void startBounce() {
		baseZ = z;
		speedZ = -0.5f * bounceHeight * bounceDuration
				* bounceFactors[segmentIndex];
		segmentTime = 0f;
	}

	/**
	 * Clears per-run state for reuse, and restores the static table so one instance's custom
	 * factors don't reach the next run.
	 */
	@Override
	public void update() {
		super.update();

		segmentTime = 0f;

		fadeStart = 0f;
		startAlpha = 1f;

		lastSegmentIndex = 0;
		segmentIndex = 0;

		baseZ = 0f;

		bounceFactors[0] = defaultBounceFactors[0];
		bounceFactors[1] = defaultBounceFactors[1];
		bounceFactors[2] = defaultBounceFactors[2];
		bounceFactors[3] = defaultBounceFactors[3];
	}

	public void setStart(float x, float y, float z) {
		setOrigin(x, y, z);
	}

	public void setBounce(boolean equal, float bounceHeight1, float bounceHeight2, float bounceHeight3, float bounceHeight4) {
		setBounceFactors(equal, bounceHeight1, bounceHeight2, bounceHeight3, bounceHeight4);
	}
}
