package com.doodlemobile.gamecenter.fullscreen;

/**
 * Held in FullScreenState.dismissListener; told when an interstitial closes.
 */
public interface FullScreenDismissListener {
    void onAdDismissed();
}
