package com.zenvonia.clashofclans.util;

/** Durations from the csv columns, in milliseconds. */
public class TimeUtils {
    private static final long[] UNITS = {86400000L, 3600000L, 60000L, 1000L};

    public static long hours(int hours) {
        return hours * 3600000L;
    }

    /** Seconds to milliseconds. */
    public static long ticksToMillis(int seconds) {
        return seconds * 1000L;
    }

    /** Upgrade times are given in hours. */
    public static long upgradeTicksToMillis(int hours) {
        return hours(hours);
    }

    /** Days, hours, minutes, seconds; fewer parts are the smaller units (minutes, seconds). */
    public static long sumTicksToMillis(int... parts) {
        long total = 0L;
        for (int i = 0; i < parts.length; i++) {
            total += parts[i] * UNITS[UNITS.length - parts.length + i];
        }
        return total;
    }
}
