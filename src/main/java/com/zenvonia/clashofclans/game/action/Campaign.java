package com.zenvonia.clashofclans.game.action;

import com.zenvonia.clashofclans.loot.LootStash;

/** The single-player levels: a level opens once the one before it has won a star. */
public class Campaign {
    public static final int LEVEL_COUNT = 60;
    private final LootStash stars;

    public Campaign(LootStash stars) {
        this.stars = stars;
    }

    /** The first level (1-based) not yet won, or the last level once all are won. */
    public int getCurrentLevel() {
        for (int level = 1; level <= LEVEL_COUNT; level++) {
            if (stars.getValueAt(level) <= 0) return level;
        }
        return LEVEL_COUNT;
    }

    /** The level as the map shows it: its stars read from the stash without adding entries to it. */
    public ActionFactory getLevel(int level) {
        ActionFactory action = new ActionFactory(level, new com.zenvonia.clashofclans.game.slot.ActionFactory(stars.getValueAt(level)));
        action.setUnlocked(level <= getCurrentLevel());
        return action;
    }
}
