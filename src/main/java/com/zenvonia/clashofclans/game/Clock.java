/*
 * Base for game clocks: subclasses read the time only through currentTime(), which asks the
 * Clocks.DEFAULT source, and getDelta() and deltaMillis() both return elapsed().
 */
package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.game.time.ClockSource;
import com.zenvonia.clashofclans.game.time.Clocks;

public abstract class Clock {
	private ClockSource timeSource = Clocks.DEFAULT;
	
	protected final long currentTime() {
		return timeSource.now();
	}
	
	public abstract boolean tick();
	
	public abstract long elapsed();
	
	public long getDelta() {
		return elapsed();
	}
	
	public long deltaMillis() {
		return elapsed();
	}
	
	public abstract long remaining();
	
	public abstract long baseline();
}
