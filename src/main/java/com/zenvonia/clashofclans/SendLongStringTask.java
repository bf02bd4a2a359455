/*
 * Runnable that holds a time and a message and, when run, passes them unchanged to the activity's
 * scheduleAlarm.
 */
package com.zenvonia.clashofclans;

class SendLongStringTask implements Runnable {
	final PlatformBridge owner;
	final long time;
	final String message;

	SendLongStringTask(PlatformBridge owner, long time, String message) {
		this.owner = owner;
		this.time = time;
		this.message = message;
	}

	@Override
	public void run() {
		owner.activity.scheduleAlarm(time, message);
	}
}
