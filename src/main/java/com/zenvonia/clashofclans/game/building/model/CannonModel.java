/*
 * An UpgradableBuilding fixed to the cannon type, with no behavior of its own.
 */
package com.zenvonia.clashofclans.game.building.model;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.world.data.building.UpgradableBuilding;

public class CannonModel extends UpgradableBuilding {
    public CannonModel() {
        super(BuildingType.Cannon);
    }
}
