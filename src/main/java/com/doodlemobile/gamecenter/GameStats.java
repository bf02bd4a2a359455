package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Locale;

/**
 * Device facts sent with game center requests, and the game center's event log.
 */
public class GameStats {
    /** 1 for the apps edition, anything else for games. */
    public static int appMode = 0;

    public static void reportEvent(int level, String packageName, String action, String label, boolean now) {
        logEvent(level, packageName, action, label, now);
    }

    public static void logEvent(int level, String category, String action, String label, boolean now) {
        Log.i("GameStats", level + " " + category + " " + action + " " + label + (now ? " (now)" : ""));
    }

    public static String getDeviceId() {
        Activity activity = GameCenter.getInstance();
        String id = activity == null ? null
                : Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getSysVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Package names of the user-installed apps, comma separated, so the server offers other games.
     */
    public static String getInstalledGames() {
        Activity activity = GameCenter.getInstance();
        StringBuilder games = new StringBuilder();
        if (activity != null) {
            for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    games.append(games.length() == 0 ? "" : ",").append(app.packageName);
                }
            }
        }
        return games.toString();
    }

    /** The referrer source: the host app's package. */
    public static String getSourceId() {
        Activity activity = GameCenter.getInstance();
        return activity == null ? "" : activity.getPackageName();
    }
}
