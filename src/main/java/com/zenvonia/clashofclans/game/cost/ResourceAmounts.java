package com.zenvonia.clashofclans.game.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** Makes costs. */
public final class ResourceAmounts {
    private static final BattleInfo NONE = new BattleInfo(null, 0, 0);

    private ResourceAmounts() {}

    public static BattleInfo none() { return NONE; }
    public static BattleInfo of(ResourceType type, int amount) { return new BattleInfo(type, amount, 0); }
    public static BattleInfo of(ResourceType type, int amount, long time) { return new BattleInfo(type, amount, time); }
}
