package com.zenvonia.clashofclans.game.feature.shield;

/** Gem price and cooldown in days of the one-day, two-day and one-week shields, from globals.csv. */
public class ShieldCost {
    private static final int[] DAYS = {1, 2, 7};
    private static final int[] costs = new int[3];
    private static final int[] cooldownDays = new int[3];

    public static void setOneDay(int cost, int cooldown) {
        set(0, cost, cooldown);
    }

    public static void setTwoDay(int cost, int cooldown) {
        set(1, cost, cooldown);
    }

    public static void setOneWeek(int cost, int cooldown) {
        set(2, cost, cooldown);
    }

    private static void set(int index, int cost, int cooldown) {
        costs[index] = cost;
        cooldownDays[index] = cooldown;
    }

    /** -1 for a length that is no shield. */
    public static int indexOf(int days) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i] == days) return i;
        }
        return -1;
    }

    public static int getCost(int days) {
        return costs[indexOf(days)];
    }

    public static int getCooldownDays(int days) {
        return cooldownDays[indexOf(days)];
    }
}
