/*
 * The four trap kinds; each name must match a BuildingType constant, or getBuildingType throws.
 */
package com.zenvonia.clashofclans.model.building.trap;

import com.zenvonia.clashofclans.model.building.BuildingType;

public enum TrapKind {
    Bomb, GiantBomb, AirBomb, Thorn;

    public BuildingType getBuildingType() {
        return BuildingType.valueOf(name());
    }
}
