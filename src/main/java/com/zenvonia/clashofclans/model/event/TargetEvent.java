package com.zenvonia.clashofclans.model.event;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit) as the defense views' hit effect reads it. */
public interface TargetEvent {
    StorageDefinition getBuilding();

    BuildingType getType();
}
