package com.doodlemobile.gamecenter.c;

import com.doodlemobile.gamecenter.fullscreen.FullScreenClickListener;

/**
 * The click listener under its short name: onClick calls a.
 */
public interface i extends FullScreenClickListener {
    void a();

    @Override
    default void onClick() {
        a();
    }
}
