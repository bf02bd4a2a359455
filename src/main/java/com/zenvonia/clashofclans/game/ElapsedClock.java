/*
 * Measures the time between ticks. Each tick() that finds the time moved forward stores the step
 * in delta and moves lastTick; otherwise it sets delta to 0 and returns false.
 */
package com.zenvonia.clashofclans.game;

class ElapsedClock extends Clock {
	private long lastTick;
	private long delta;
	
	public ElapsedClock() {
		setLastTick(currentTime());
	}

	public void setLastTick(long lastTick) {
		this.lastTick = lastTick;
		this.delta = 0;
	}
	
	@Override
	public boolean tick() {
		long time = currentTime();
		if (time > lastTick) {
			delta = time - lastTick;
			lastTick = time;
			return true;
		} else {
			delta = 0;
			return false;
		}
	}
	
	@Override
	public long elapsed() {
		return delta;
	}
	
	@Override
	public long baseline() {
		return lastTick;
	}

	@Override
	public long remaining() {
		return lastTick - delta;
	}
}
