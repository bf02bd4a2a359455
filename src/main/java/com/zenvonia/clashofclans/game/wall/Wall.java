/*
 * A single wall segment, built as an upgradable building whose type is always Wall.
 */
package com.zenvonia.clashofclans.game.wall;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

/** One wall segment. */
public class Wall extends UpgradableBuilding {
    public Wall() {
        super(BuildingType.Wall);
    }
}
