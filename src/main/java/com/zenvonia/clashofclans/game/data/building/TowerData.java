/*
 * Building stats fixed to the archer tower type; BuildingFactory makes a new one on each call.
 */
package com.zenvonia.clashofclans.game.data.building;

import com.zenvonia.clashofclans.game.stats.BuildingStats;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** An archer tower. */
public class TowerData extends BuildingStats {
    public TowerData() {
        super(BuildingType.ArcherTower);
    }
}
