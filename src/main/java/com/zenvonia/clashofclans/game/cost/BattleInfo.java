package com.zenvonia.clashofclans.game.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** A cost: an amount of one resource, and the time the paid work takes (milliseconds). */
public final class BattleInfo {
    private final ResourceType resourceType;
    private final int amount;
    private final long time;

    public BattleInfo(ResourceType resourceType, int amount, long time) {
        this.resourceType = resourceType;
        this.amount = amount;
        this.time = time;
    }

    public ResourceType getResourceType() { return resourceType; }
    public int getAmount() { return amount; }
    public int getCost() { return amount; }
    public int getTrainingCost() { return amount; }
    public long getTime() { return time; }
    public long getTrainingTime() { return time; }
    public long getDuration() { return time; }
}
