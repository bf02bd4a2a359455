package com.zenvonia.clashofclans.logic.housing;

/** The troops clan members donated to the clan castle. */
public class ClanTroopInventory extends TroopInventory {
}
