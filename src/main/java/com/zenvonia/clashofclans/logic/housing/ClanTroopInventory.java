package com.zenvonia.clashofclans.logic.housing;

/** The troops clan members donated to the clan castle. */
public class ClanTroopInventory extends TroopInventory {
    /** A member's donation, kept while the castle has room, at the level the donor had the troops at. */
    public boolean addUnits(com.zenvonia.clashofclans.game.unit.troop.TroopType type, int level, int count) {
        return store(type, level, count);
    }
}
