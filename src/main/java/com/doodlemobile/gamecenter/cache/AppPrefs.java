/*
 * Keeps app-wide settings in static fields mirrored from the private SharedPreferences file
 * ".dmgames_prefs". Building an AppPrefs loads the stored values into the statics and records the
 * context. The static setters and loadWriteExternalStorage reuse that context, so an instance must
 * be built before any of them is called. Each setter updates its static field and writes it back
 * with a synchronous commit, while the getters only read the in-memory copy.
 */
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	
	private static Context appContext = null;
	
	private static String label = "";
	private static boolean writeExternalStorage = false;
	private static boolean firstOpen = true;
	
	private static Integer appVersionCode = -1;
	private static String appVersionName = null;
	private static long moreGamesCacheTime = -1;
	private static boolean moreGamesShouldUpdate = false;
	private static String moreGamesUpdateTime = null;
	private static int retryCount = 0;
	private static int bonusCount = 0;
	private static long bonusTime = 0;

	public static long lastSyncTime = 0;
	
	public AppPrefs(Context mContext) {
		if (mContext == null) {
			throw new RuntimeException("SharedPreferences init failed: context can't be null");
		}
		appContext = mContext;
		
		// Mode 0 is Context.MODE_PRIVATE, so the file is visible to this app only.
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		// firstOpen keeps the value read before the flag is cleared, so on the very first launch
		// isFirstOpen() returns true for the rest of the process even though storage already holds
		// false.
		firstOpen = prefs.getBoolean("isfirstopen", true);
		if (isFirstOpen()) {
			prefs.edit().putBoolean("isfirstopen", false).commit();
		} 
		
		// Defaults mark values never stored: -1 for the version code and the cache time, null for
		// the strings, and 0 for the bonus fields.
		appVersionCode = prefs.getInt("appversioncode", -1);
		appVersionName = prefs.getString("appversionname", null);
		moreGamesCacheTime = prefs.getLong("moregamescachetime", -1);
		moreGamesShouldUpdate = prefs.getBoolean("moregamesshouldupdate", false);
		moreGamesUpdateTime = prefs.getString("moregamesupdatetime", null);
		bonusCount = prefs.getInt("BonusCount", 0);
		bonusTime = prefs.getLong("BonusTime", 0);
		lastSyncTime = 0;
	}

	/**
	 * Depends on appContext set by the constructor; the in-memory value and the stored flag are
	 * changed together.
	 */
	public static void setFirstOpen(boolean boo) {
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		firstOpen = boo;
		prefs.edit().putBoolean("isfirstopen", firstOpen).commit();
	}

	public static boolean isFirstOpen() {
		return firstOpen;
	}

	
	public static int getAppVersionCode() {
		return appVersionCode;
	}

	public static void setAppVersionCode(int code) {
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		appVersionCode = code;
		prefs.edit().putInt("appversioncode", appVersionCode).commit();
	}

	public static String getAppVersionName() {
		return appVersionName;
	}

	public static void setAppVersionName(String name) {
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		appVersionName = name;
		prefs.edit().putString("appversionname", appVersionName).commit();
	}

	public static long getMoreGamesCacheTime() {
		return moreGamesCacheTime;
	}

	public static void setMoreGamesCacheTime(long moregamescachetime) {
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		moreGamesCacheTime = moregamescachetime;
		prefs.edit().putLong("moregamescachetime", moreGamesCacheTime).commit();
	}

	
	/**
	 * Reads the stored flag on each call rather than a cached copy, so a later write to the same
	 * file is picked up; it is false when the key is absent.
	 */
	public static boolean loadWriteExternalStorage() {
		SharedPreferences prefs = appContext.getSharedPreferences(".dmgames_prefs", 0);
		writeExternalStorage  = prefs.getBoolean("writeexternalstorage", false);
		return writeExternalStorage;
	}

}
