/*
 * Told the load outcome: FullScreenReady with 0, or a cancellation message with -1.
 */
package com.doodlemobile.gamecenter.fullscreen;

public interface FullScreenResultListener {
	public void onResult(String status, int statusCode);
}
