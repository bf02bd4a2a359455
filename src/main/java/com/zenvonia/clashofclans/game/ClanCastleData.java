package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.logic.housing.ClanTroopInventory;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;

/** The village's clan castle: the troops clan members donated to it, up to what its castles hold. */
public class ClanCastleData {
    private final Village village;
    private final ClanTroopInventory troops = new ClanTroopInventory();

    ClanCastleData(Village village) {
        this.village = village;
    }

    public ClanTroopInventory getTroops() {
        int capacity = 0;
        for (Building castle : village.buildingsOf(BuildingType.ClanCastle))
            if (castle.getLevel() > 0 && castle.getRegistry().isLoaded()) capacity += castle.getRegistry().getCapacity(castle.getLevel());
        troops.setCapacity(capacity);
        return troops;
    }
}
