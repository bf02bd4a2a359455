package com.doodlemobile.gamecenter.fullscreen;

/**
 * The close listener under its short name: onClose calls a.
 */
public interface k extends FullScreenCloseListener {
    void a();

    @Override
    default void onClose() {
        a();
    }
}
