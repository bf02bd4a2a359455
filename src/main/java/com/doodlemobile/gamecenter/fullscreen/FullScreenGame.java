package com.doodlemobile.gamecenter.fullscreen;

/**
 * A promoted game: its package, its image URL, and how often it is still to be shown.
 */
public class FullScreenGame {
    public String packageName;
    public String image;
    public int index;
    public int times;
    public int entireTimes;
    public long lastModified;

    /** The store page; it already has a query, so more parameters follow with "&". */
    public String getUrl() {
        return "market://details?id=" + packageName;
    }
}
