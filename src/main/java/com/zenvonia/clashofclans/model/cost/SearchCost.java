package com.zenvonia.clashofclans.model.cost;

import com.zenvonia.clashofclans.game.resource.ResourceType;

/** What one search for a village to attack costs: gold, more for a higher town hall. */
public class SearchCost {
    private final ResourceType resourceType;
    private final int amount;

    public SearchCost(ResourceType resourceType, int amount) {
        this.resourceType = resourceType;
        this.amount = amount;
    }

    /** Ten gold times the square of the town hall's level (at least level 1). */
    public static SearchCost forTownHall(int townHallLevel) {
        int level = Math.max(1, townHallLevel);
        return new SearchCost(ResourceType.Gold, 10 * level * level);
    }

    public ResourceType getResourceType() { return resourceType; }
    public int getAmount() { return amount; }
    public int getGold() { return resourceType == ResourceType.Gold ? amount : 0; }
}
