/*
 * Builds BattleInfo prices; each shorter overload sets zero duration and no builder.
 */
package com.zenvonia.clashofclans.game.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** Makes prices. */
public class ResourceAmounts {
    /**
     * A single shared price of zero gold; BattleInfo's fields are final, so sharing it cannot
     * change it.
     */
    private static final BattleInfo NONE = new BattleInfo(ResourceType.Gold, 0, 0L, false);

    public static BattleInfo none() {
        return NONE;
    }

    public static BattleInfo of(ResourceType type, int amount) {
        return new BattleInfo(type, amount, 0L, false);
    }

    public static BattleInfo of(ResourceType type, int amount, long duration) {
        return new BattleInfo(type, amount, duration, false);
    }

    public static BattleInfo of(ResourceType type, int amount, long duration, boolean requiresBuilder) {
        return new BattleInfo(type, amount, duration, requiresBuilder);
    }
}
