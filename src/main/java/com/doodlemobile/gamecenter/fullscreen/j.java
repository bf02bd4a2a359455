package com.doodlemobile.gamecenter.fullscreen;

/**
 * The status listener under its short name: onBannerRemoved calls a.
 */
public interface j extends FullScreenStatusListener {
    void a();

    @Override
    default void onBannerRemoved() {
        a();
    }
}
