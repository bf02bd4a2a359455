package com.zenvonia.clashofclans.model.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** A shot (world.attack.AttackHit), as the wizard tower and hidden tesla name it. */
public interface Shot {
    StorageDefinition getTarget();

    StorageDefinition getBullet();

    float getDirection();

    int getDurationMillis();

    int getDurationMs();

    BuildingType getTargetKind();

    int getTargetX();

    int getTargetY();
}
