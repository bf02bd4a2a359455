package com.zenvonia.clashofclans.model.building;

import com.zenvonia.clashofclans.model.entity.Building;

/** Watches an obstacle being cleared: the clearing starts, and it is done and gives its harvest. */
public interface Decorable {
    void onHarvestStart(Building building);

    void harvest(Building building);
}
