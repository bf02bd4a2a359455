/*
 * Runnable that holds a time, a message and an ap value, all fixed at construction. When run, it
 * passes them unchanged to the activity's scheduleAlarmWithData.
 */
package com.zenvonia.clashofclans;

import com.badlogic.gdx.utils.ap;

class SendLongStringApTask implements Runnable {
	final PlatformBridge owner;
	final long time;
	final String message;
	final ap data;
	
	SendLongStringApTask(PlatformBridge owner, long time, String message, ap data) {
		this.owner = owner;
		this.time = time;
		this.message = message;
		this.data = data;
	}
	
	@Override
	public void run() {
		owner.activity.scheduleAlarmWithData(time, message, data);
	}
}
