package com.zenvonia.clashofclans.logic.housing;

/** The village's clan castle: the troops its clan donated to it. */
public class ClanCastle {
    private final ClanTroopInventory troops = new ClanTroopInventory();

    public ClanTroopInventory getTroops() {
        return troops;
    }
}
