package com.zenvonia.clashofclans.game.level;

import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.model.level.BuildingLevel;

/** What stands at a level: its level data and the stats table it reads them from. */
public interface Levelled {
    BuildingLevel getLevelInfo();

    BuildingLevel getLevelData();

    BuildingRegistry getRegistry();
}
