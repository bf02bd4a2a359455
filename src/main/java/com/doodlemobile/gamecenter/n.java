package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;

import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.doodlemobile.gamecenter.fullscreen.j;
import com.doodlemobile.gamecenter.fullscreen.k;
import com.doodlemobile.gamecenter.fullscreen.l;

/**
 * The game center's entry points for the host: start-up, its promo handler, listeners and
 * lifecycle. Message codes are PromoHandler's.
 */
public class n {
    private static boolean layoutWasVisible = false;

    /** Starts loading the full-screen game and/or the feature games. */
    public static void a(Activity activity, boolean fullScreen, boolean featureGames) {
        Handler handler = b(activity);
        if (fullScreen) {
            handler.sendEmptyMessage(0);
        }
        if (featureGames) {
            handler.sendEmptyMessage(4);
        }
    }

    public static Handler b(Activity activity) {
        return GameCenter.getHandler(activity);
    }

    /** Whether the small full-screen banner is on screen. */
    public static boolean g() {
        return FullScreenState.smallView != null && FullScreenState.smallView.isShowing();
    }

    public static void a(k listener) {
        FullScreenState.closeListener = listener;
    }

    public static void a(l listener) {
        FullScreenState.resultListener = listener;
    }

    public static void a(j listener) {
        FullScreenState.statusListener = listener;
    }

    public static void a(com.doodlemobile.gamecenter.c.i listener) {
        FullScreenState.clickListener = listener;
    }

    /** Removes the banner. */
    public static void c() {
        send(16);
    }

    /** Loads a new full-screen game. */
    public static void a() {
        send(0);
    }

    /** Hides the more-games layout while paused. */
    public static void b() {
        layoutWasVisible = GameCenter.moreGamesLayoutVisible;
        send(6);
    }

    /** Shows the more-games layout again if it was visible. */
    public static void d() {
        if (layoutWasVisible) {
            send(5);
        }
    }

    /** Releases the full-screen game, the banner and the more-games layout. */
    public static void e() {
        send(1);
        send(16);
        send(7);
    }

    private static void send(int what) {
        Activity activity = GameCenter.getInstance();
        if (activity != null) {
            b(activity).sendEmptyMessage(what);
        }
    }
}
