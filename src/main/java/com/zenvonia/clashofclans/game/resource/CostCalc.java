package com.zenvonia.clashofclans.game.resource;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/**
 * Gem prices of missing resources and of remaining time, set from globals.csv as prices at fixed
 * points (100 .. 10,000,000 resources; a minute, hour, day, week) and interpolated between them.
 */
public class CostCalc {
    private static final long[] RESOURCE_POINTS = {100L, 1000L, 10000L, 100000L, 1000000L, 10000000L};
    private static final long[] TIME_POINTS = {60000L, 3600000L, 86400000L, 604800000L};
    private static int[] resourceCosts = new int[RESOURCE_POINTS.length];
    private static int[] timeCosts = new int[TIME_POINTS.length];

    public static void setResourceCosts(int c100, int c1000, int c10000, int c100000, int c1000000, int c10000000) {
        resourceCosts = new int[]{c100, c1000, c10000, c100000, c1000000, c10000000};
    }

    public static void setTimeCosts(int minute, int hour, int day, int week) {
        timeCosts = new int[]{minute, hour, day, week};
    }

    /** Gems to finish the remaining milliseconds now; nothing left costs nothing. */
    public static int costForTime(long millis) {
        return millis <= 0L ? 0 : interpolate(millis, TIME_POINTS, timeCosts);
    }

    public static int costOf(long millis) {
        return costForTime(millis);
    }

    public static int getGemCost(long millis) {
        return costForTime(millis);
    }

    /** Gems to buy the quantity of gold or elixir. */
    public static int gemCost(ResourceType type, int quantity) {
        if (type == ResourceType.Gem) {
            throw new IllegalArgumentException("gems are not bought with gems");
        }
        return quantity <= 0 ? 0 : interpolate(quantity, RESOURCE_POINTS, resourceCosts);
    }

    public static int getGemCost(ResourceType type, int quantity) {
        return gemCost(type, quantity);
    }

    // Linear between neighbouring points, from 0 below the first, extended past the last; at least 1.
    private static int interpolate(long value, long[] points, int[] costs) {
        long x0 = 0L, y0 = 0L;
        int i = 0;
        while (i < points.length - 1 && value > points[i]) {
            x0 = points[i];
            y0 = costs[i];
            i++;
        }
        long cost = y0 + (costs[i] - y0) * (value - x0) / (points[i] - x0);
        return (int) Math.max(1L, cost);
    }
}
