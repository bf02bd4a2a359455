package com.doodlemobile.gamecenter.fullscreen;

/**
 * Held in FullScreenState.clickListener; told when the banner's game is clicked.
 */
public interface FullScreenClickListener {
    void onClick();
}
