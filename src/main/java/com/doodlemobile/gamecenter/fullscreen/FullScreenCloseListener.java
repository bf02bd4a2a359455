/*
 * Close callback; a show request defaults to calling onClose too.
 */
package com.doodlemobile.gamecenter.fullscreen;

public interface FullScreenCloseListener {
	public void onClose();
	default void onShowRequested() { onClose(); }
}
