/*
 * Wraps one SharedPreferences file; get hands out one shared instance, built from the first
 * context passed, and ignores later contexts. Every write commits at once and synchronously. As a
 * CacheStore, exists2 maps to contains, and byte arrays are stored as Base64 strings under the
 * path key.
 */
package com.doodlemobile.gamecenter.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * The game center's values in the ".dmgames_cache" SharedPreferences file. As a CacheStore it
 * keeps bytes as Base64 text.
 */
public class PrefsStore implements CacheStore {
    private static PrefsStore shared = null;

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(".dmgames_cache", 0);
    }

    public static PrefsStore get(Context context) {
        if (shared == null) {
            shared = new PrefsStore(context);
        }
        return shared;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putBoolean(String key, boolean value) {
        // commit blocks until the value is written, so a value read right after a put sees the new
        // value.
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    @Override
    public boolean exists2(String path) {
        return contains(path);
    }

    @Override
    public byte[] loadBytes(String path) {
        String text = getString(path);
        // A missing key gives null rather than an exception, so loadBytes returns null too.
        return text == null ? null : Base64.decode(text, Base64.DEFAULT);
    }

    @Override
    public void saveBytes(String path, byte[] bytes) {
        // NO_WRAP stores the text on a single line, and decoding with DEFAULT accepts it.
        putString(path, Base64.encodeToString(bytes, Base64.NO_WRAP));
    }
}
