package com.zenvonia.clashofclans.world.attack;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (AttackHit), as the dragon and sprite views name it. */
public interface HitInfo {
    StorageDefinition getTarget();

    float getAngle();

    float getSpeed();

    int getDurationMs();
}
