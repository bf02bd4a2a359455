package com.doodlemobile.gamecenter.cache;

/**
 * Bytes kept under a path, by ImageCache.
 */
public interface CacheStore {
    boolean exists2(String path);

    byte[] loadBytes(String path);

    void saveBytes(String path, byte[] bytes);
}
