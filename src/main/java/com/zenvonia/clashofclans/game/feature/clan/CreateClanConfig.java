/*
 * Static clan settings: the founding price and the donate cooldown. The price is zero gold until
 * setCreateCost runs, and the cooldown is stored in minutes and read back in milliseconds.
 */
package com.zenvonia.clashofclans.game.feature.clan;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.resource.ResourceType;

/** Price of founding a clan and the wait between troop requests, from globals.csv. */
public class CreateClanConfig {
    private static BattleInfo createCost = ResourceAmounts.none();
    private static int donateCooldownMinutes;

    public static void setCreateCost(ResourceType type, int amount) {
        createCost = ResourceAmounts.of(type, amount);
    }

    public static void setDonateCooldown(int minutes) {
        donateCooldownMinutes = minutes;
    }

    public static BattleInfo getCreateCost() {
        return createCost;
    }

    public static long getDonateCooldownMillis() {
        // 60000L makes the product a long, so large minute counts do not overflow int; 30 minutes
        // gives 1800000.
        return donateCooldownMinutes * 60000L;
    }
}
