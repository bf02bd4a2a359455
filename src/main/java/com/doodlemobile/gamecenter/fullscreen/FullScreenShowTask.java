/*
 * Runs on the UI thread through FullScreenSmallView.display. It makes the small view visible and
 * adds it to the activity's content at full display size, centered. It then reports an Appear
 * event for the view's game.
 */
package com.doodlemobile.gamecenter.fullscreen;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.doodlemobile.gamecenter.GameStats;

class FullScreenShowTask implements Runnable {

	final FullScreenSmallView parent;

	FullScreenShowTask(FullScreenSmallView parent) {
		this.parent = parent;
		
	}

	@Override
	public void run() {
		parent.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				parent.displayMetrics.widthPixels,
				parent.displayMetrics.heightPixels, Gravity.CENTER);
		parent.activity.addContentView(parent, params);
		GameStats.reportEvent(2,parent.game.packageName, "Appear", "FullScreen_Small_"+parent.game.packageName, false);
	}
}
