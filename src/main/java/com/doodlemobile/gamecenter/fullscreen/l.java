package com.doodlemobile.gamecenter.fullscreen;

/**
 * The result listener under its short name: onResult calls a.
 */
public interface l extends FullScreenResultListener {
    void a(String message, int code);

    @Override
    default void onResult(String status, int statusCode) {
        a(status, statusCode);
    }
}
