/*
 * When the full-screen view is clicked, logs the click and sets the game screen's server-waiting
 * flag, holding the game object's lock while it does.
 */
package com.zenvonia.clashofclans.ads;

import android.util.Log;

import com.zenvonia.clashofclans.ClashGame;

class FullScreenClickListener implements
		com.doodlemobile.gamecenter.c.i {

	final FullScreenAdManager owner;

	FullScreenClickListener(FullScreenAdManager manager) {
		owner = manager;
	}

	@Override
	public void a() {
		Log.e("FullScreen", "FullScreen Clicked!");
		ClashGame game = owner.activity.getGameScreen();
		synchronized (game) {
			game.setServerWaiting(true);
		}
	}
}
