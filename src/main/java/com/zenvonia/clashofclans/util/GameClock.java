package com.zenvonia.clashofclans.util;

/** The game's time in milliseconds: the device clock moved to the server's time once it is known. */
public class GameClock {
    private static long offset;

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static void setTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }
}
