package com.zenvonia.clashofclans.model.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit), as the air defense names it. */
public interface ShotInfo {
    StorageDefinition getDefinition();

    int getDurationMs();

    int getTargetIndex();
}
