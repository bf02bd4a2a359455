/*
 * Runnable that holds a time, a message, an ap value and a count, all fixed at construction. When
 * run, it passes them unchanged to the activity's scheduleAlarmWithDataAndCount through the
 * owner's activity.
 */
package com.zenvonia.clashofclans;

import com.badlogic.gdx.utils.ap;

class SendLongStringApIntTask implements Runnable {
	final PlatformBridge owner;
	final long time;
	final String message;
	final ap data;
	final int count;
	
	SendLongStringApIntTask(PlatformBridge owner, long time, String message, ap data, int count) {
		this.owner = owner;
		this.time = time;
		this.message = message;
		this.data = data;
		this.count = count;
	}
	
	@Override
	public void run() {
		owner.activity.scheduleAlarmWithDataAndCount(time, message, data, count);
	}
}
