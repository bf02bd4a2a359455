package com.zenvonia.clashofclans.game.feature.builder;

/** Gem prices of the second to fifth builder's hut, from globals.csv; the first comes free. */
public class TownHallUpgradeCost {
    private static int[] builderHutCosts = new int[5];

    public static void setBuilderHutCosts(int second, int third, int fourth, int fifth) {
        builderHutCosts = new int[]{0, second, third, fourth, fifth};
    }

    /** Price of the n-th hut, n from 1. */
    public static int getBuilderHutCost(int n) {
        return builderHutCosts[Math.max(0, Math.min(n, builderHutCosts.length) - 1)];
    }
}
