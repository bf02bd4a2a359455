package com.doodlemobile.gamecenter.fullscreen;

/**
 * Held in FullScreenState.statusListener; told when the banner is taken off screen.
 */
public interface FullScreenStatusListener {
    void onBannerRemoved();
}
