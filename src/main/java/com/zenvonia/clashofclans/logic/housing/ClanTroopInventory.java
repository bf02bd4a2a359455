package com.zenvonia.clashofclans.logic.housing;

/** The troops clan members donated to the clan castle. */
public class ClanTroopInventory extends TroopInventory {
    /** A member's donation, kept while the castle has room; a donation names no level, so it comes at the first. */
    public boolean addUnits(com.zenvonia.clashofclans.game.unit.troop.TroopType type, int count) {
        return store(type, 1, count);
    }
}
