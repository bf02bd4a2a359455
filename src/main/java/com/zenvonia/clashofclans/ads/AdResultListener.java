package com.zenvonia.clashofclans.ads;

import com.doodlemobile.gamecenter.fullscreen.l;

class AdResultListener implements l {

	final FullScreenAdManager owner;

	AdResultListener(FullScreenAdManager manager){
		owner = manager;
	}

	@Override
	public void a(String message, int code) {
		long adTime = System.currentTimeMillis();
		// With no earlier task start, adStartTime is 0 and delta is huge, so adShown becomes
		// false. A start at 1000 ms and a result at 6200 ms gives 5200, which is also false.
		long delta = adTime - owner.adStartTime;

		// True only when the result arrives within 5 seconds of the task start
		if(delta <= 5000)
		{
			owner.adShown = true;
		}
		else
		{
			owner.adShown = false;
		}
	}

}
