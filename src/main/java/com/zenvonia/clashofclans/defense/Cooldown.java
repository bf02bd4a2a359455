/*
 * Countdown timer in seconds: reset and update reload the duration, tick subtracts elapsed time,
 * and isReady is true at zero or below.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.troop.Updatable;

public class Cooldown implements Updatable {
	private float duration;
	private float remaining; // remaining seconds

	public void setDuration(float duration) {
		this.duration = duration;
	}


	public boolean isReady() {
		return this.remaining <= 0.0f;
	}

	public void reset() {
		this.remaining = this.duration;
	}

	public void restart() { reset(); }

	public void setInterval(float duration) { setDuration(duration); }

	public void tick(float deltaS) {
		// Counting stops once remaining is not positive, so remaining can end below zero by at
		// most one tick.
		if (this.remaining > 0.0f) {
			this.remaining -= deltaS;
		}
	}

	@Override
	public void update() {
		this.remaining = this.duration;
	}
}
