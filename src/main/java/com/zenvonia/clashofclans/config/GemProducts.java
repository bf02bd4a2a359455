/*
 * Purchase data held as static arrays. The four twelve-entry arrays line up by index, one pack per
 * index, while productIds holds six ids; the first six indexes carry tiers 0 to 5 and the last six
 * carry -1.
 */
package com.zenvonia.clashofclans.config;

public class GemProducts {

    // 宝石商品ID
    public static final String[] productIds = {
            "gem_099", "gem_499", "gem_999", "gem_1999", "gem_4999", "gem_9999"
    };

    // 每种返回的金石数量
    public static final int[] rewardAmounts = {
            100, 600, 1300, 2800, 7200, 15000, 8500, 15000, 30000, 6300, 17000, 130000
    };
    /**
     * Holds the same array object as rewardAmounts, so changing an element through either name
     * changes both.
     */
    public static final int[] amounts = rewardAmounts;

    // 每种对应的金石比率
    public static final float[] rewardRates = {
            1f, 1f, 1f, 1f, 1f, 1f, 0.1f, 0.1f, 0.5f, 0.5f, 1f, 1f
    };

    // 每种金石所需的现金
    public static final float[] prices = {
            0.99f, 4.99f, 9.99f, 19.99f, 49.99f, 99.99f, 0.20f, 0.50f, 1.00f, 0.20f, 0.50f, 1.00f
    };

    // 每种金石对应的档次；-1，无档次
    public static final int[] tiers = {
            0, 1, 2, 3, 4, 5, -1, -1, -1, -1, -1, -1
    };

}
