/*
 * An immutable price: a resource, an amount, a duration and a builder flag, all set once by a
 * constructor. The many getters are aliases, several names for each of the same three values, so
 * callers that use different names still read the same fields.
 */
package com.zenvonia.clashofclans.game.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** A price: an amount of one resource, the time the work takes and whether it needs a free builder. */
public class BattleInfo {
    private final ResourceType resourceType;
    private final int amount;
    private final long duration;
    private final boolean requiresBuilder;

    /**
     * The three-argument form gives a price that needs no builder.
     */
    public BattleInfo(ResourceType resourceType, int amount, long duration) {
        this(resourceType, amount, duration, false);
    }

    public BattleInfo(ResourceType resourceType, int amount, long duration, boolean requiresBuilder) {
        this.resourceType = resourceType;
        this.amount = amount;
        this.duration = duration;
        this.requiresBuilder = requiresBuilder;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public ResourceType getResource() {
        return resourceType;
    }

    public ResourceType getResourceKind() {
        return resourceType;
    }

    public ResourceType getCurrency() {
        return resourceType;
    }

    /**
     * a, b and c return the resource, the amount and the duration, in that order.
     */
    public ResourceType a() {
        return resourceType;
    }

    public int getAmount() {
        return amount;
    }

    public int getCost() {
        return amount;
    }

    public int getCount() {
        return amount;
    }

    public int b() {
        return amount;
    }

    /** Milliseconds the build, upgrade or training takes. */
    public long getDuration() {
        return duration;
    }

    public long getTime() {
        return duration;
    }

    public long getTrainingTime() {
        return duration;
    }

    /**
     * Despite its name, this returns the same amount as getAmount and getCost.
     */
    public int getTrainingCost() {
        return amount;
    }

    public long c() {
        return duration;
    }

    public boolean requiresBuilder() {
        return requiresBuilder;
    }

    public boolean needsBuilder() {
        return requiresBuilder;
    }
}
