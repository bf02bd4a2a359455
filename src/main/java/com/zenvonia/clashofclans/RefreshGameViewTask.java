/*
 * Runnable that calls resetCameraAndShowHome on the activity's gameScreen; it is skipped while
 * gameScreen is null.
 */
package com.zenvonia.clashofclans;

class RefreshGameViewTask implements Runnable {
	final ClashOfClansActivity activity;
	
	RefreshGameViewTask(ClashOfClansActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.gameScreen != null) {
			activity.gameScreen.resetCameraAndShowHome();
		}
	}
}
