/*
 * Callback given an elapsed time; FullScreenState holds one in timeListener.
 */
package com.doodlemobile.gamecenter.fullscreen;

public interface FullScreenTimeListener {
	public void onTime(long elapsedTime);
}
