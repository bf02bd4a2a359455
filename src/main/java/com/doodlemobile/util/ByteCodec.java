package com.doodlemobile.util;

import android.util.Base64;

/**
 * Turns bytes into a file-name-safe form, used as cache keys.
 */
public class ByteCodec {
    public static byte[] encode(byte[] bytes) {
        return Base64.encode(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
