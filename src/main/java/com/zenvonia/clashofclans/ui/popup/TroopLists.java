/*
 * Fixed troop rosters, four per barracks type, which the training dialog's cells read by index.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;

public class TroopLists {

    /**
     * Each barracks array must keep at least four entries, since populateTroopSlots reads one
     * entry per cell.
     */
    public static final TroopType[] barracksATroops = new TroopType[]{
            TroopType.Barbarian,
            TroopType.Archer,
            TroopType.Goblin,
            TroopType.Giant
    };

    public static final TroopType[] barracksBTroops = new TroopType[]{
            TroopType.WallBreaker,
            TroopType.Balloon,
            TroopType.Fishman,
            TroopType.Dragon
    };

    public static final TroopType[] barracksCTroops = new TroopType[]
            {
                    TroopType.Wizard,
                    TroopType.Healer,
                    TroopType.PEKKA,
                    TroopType.Gipsy};

    /**
     * All twelve troops, in the same order as the Barracks_A, Barracks_B and Barracks_C rosters
     * joined end to end.
     */
    public static final TroopType[] allTroops = new TroopType[]
            {
                    TroopType.Barbarian,
                    TroopType.Archer,
                    TroopType.Goblin,
                    TroopType.Giant,
                    TroopType.WallBreaker,
                    TroopType.Balloon,
                    TroopType.Fishman,
                    TroopType.Dragon,
                    TroopType.Wizard,
                    TroopType.Healer,
                    TroopType.PEKKA,
                    TroopType.Gipsy
            };
}
