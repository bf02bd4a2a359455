package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.doodlemobile.gamecenter.cache.AppPrefs;
import com.doodlemobile.gamecenter.promo.PromoHandler;

/**
 * The host activity, its screen metrics and the promo handler, shared by the game center's views.
 */
public class GameCenter {
    public static boolean moreGamesLayoutVisible = false;
    public static int bannerShowCount = 0;
    public static String adUnitId = null;

    private static Activity instance = null;
    private static PromoHandler handler = null;
    private static DisplayMetrics displayMetrics = null;

    /**
     * Screens of 1280 pixels or more on the long side get the large ("_l") images: mode 2.
     */
    public static void init(Activity activity) {
        if (instance != activity) {
            handler = null;
        }
        instance = activity;
        new AppPrefs(activity);
        displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    public static Activity getInstance() {
        return instance;
    }

    /**
     * One handler per activity: a new activity gets a new one.
     */
    public static Handler getHandler(Activity activity) {
        if (handler == null || instance != activity) {
            handler = new PromoHandler(activity);
        }
        return handler;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public static int getImageMode() {
        if (displayMetrics == null) {
            return 1;
        }
        return Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) >= 1280 ? 2 : 1;
    }

    /** The feature games (the exit dialog's offer) have been loaded. */
    public static boolean isLoadComplete() {
        synchronized (com.doodlemobile.gamecenter.featuregames.FeatureGamesLoader.games) {
            return !com.doodlemobile.gamecenter.featuregames.FeatureGamesLoader.games.isEmpty();
        }
    }
}
