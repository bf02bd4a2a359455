package com.zenvonia.clashofclans.model.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** The price of searching for an opponent: a resource and an amount of it. */
public class SearchCost {
    private final ResourceType resourceType;
    private final int amount;

    public SearchCost(ResourceType resourceType, int amount) {
        this.resourceType = resourceType;
        this.amount = amount;
    }

    public ResourceType getResourceType() { return resourceType; }
    public int getAmount() { return amount; }
    /** The gold it takes; none when it is paid in another resource. */
    public int getGold() { return resourceType == ResourceType.Gold ? amount : 0; }
}
