/*
 * Lets subclasses ask whether external storage is mounted, judged by Environment's state.
 */
package com.doodlemobile.gamecenter.cache;

import android.os.Environment;

public abstract class CacheBase {
    protected boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
