/*
 * Shows an element after an optional delay, then over duration seconds interpolates startScale and
 * endScale linearly from the "from" pair to the "to" pair. Alpha is 0 while waiting and 1 through
 * the first 40% of the run, then falls linearly to 0 at the end; the no-arg update restores
 * neutral scales and no delay for reuse.
 */
package com.zenvonia.clashofclans.motion;

public class FadeOutMotion extends Motion {

	private float fadeStart;

	private float fadeRatio;

	private float fromStartScale;

	private float toStartScale;

	private float fromEndScale;

	private float toEndScale;

	private float delay;

	private float delayTimer;

	public FadeOutMotion() {
		fadeRatio = 0.4f;

		fromStartScale = 1f;
		toStartScale = 1f;

		fromEndScale = 1f;
		toEndScale = 1f;

		delay = 0f;
		delayTimer = 0f;
	}

	@Override
	public boolean update(float deltaTime) {
		boolean status = true;

		if (finished)
			return status;

		// accumulate the wait
		delayTimer += deltaTime;

		// still waiting
		if (delayTimer < delay) {
			// Keeps the element hidden and unfinished while waiting; elapsed does not grow yet.
			alpha = 0f;
			return false;
		}

		// Timing of scale and fade therefore counts from the end of the delay.
		if (elapsed <= 0f)
			start();

		elapsed += deltaTime;

		status = elapsed >= duration;

		finished = status;

		float timeRatio = (elapsed / duration);

		startScale = fromStartScale + timeRatio
				* (toStartScale - fromStartScale);
		endScale = fromEndScale + timeRatio * (toEndScale - fromEndScale);

		if (elapsed < fadeStart) {
			alpha = 1f;
		} else {
			// With duration 2 and fadeStart 0.8, elapsed 1.4 gives alpha 1 - 0.6/1.2 = 0.5; the
			// clamp covers overshoot on the last frame.
			alpha = 1f - (elapsed - fadeStart) / (duration - fadeStart);

			if (alpha < 0f)
				alpha = 0f;
		}

		return finished;
	}

	public void setFromScale(float startScale, float endScale) {
		this.fromStartScale = startScale;
		this.fromEndScale = endScale;
	}

	public void setToScale(float startScale, float endScale) {
		toStartScale = startScale;
		toEndScale = endScale;
	}

	public void setDelay(float delay) {
		this.delay = delay;
	}

	@Override
	public void start() {
		super.start();

		alpha = 1f;

		fadeStart = (fadeRatio * duration);
	}

	@Override
	public void update() {
		super.update();

		fromStartScale = 1f;
		toStartScale = 1f;
		fromEndScale = 1f;
		toEndScale = 1f;
		delay = 0f;
		delayTimer = 0f;
	}
}
