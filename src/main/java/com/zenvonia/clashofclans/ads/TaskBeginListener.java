/*
 * Records the current time in the manager's adStartTime when a task begins; AdResultListener
 * measures its 5-second window from this stamp.
 */
package com.zenvonia.clashofclans.ads;

import android.util.Log;

import com.doodlemobile.gamecenter.fullscreen.k;

class TaskBeginListener implements k {

	final FullScreenAdManager owner;

	TaskBeginListener(FullScreenAdManager manager){
		owner = manager;
	}

	@Override
	public void a() {
		owner.adStartTime = System.currentTimeMillis();
		Log.e("FullScreen", "task begin now");
	}

}
