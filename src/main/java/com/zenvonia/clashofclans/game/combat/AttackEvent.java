package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit), as the cannon names it. */
public interface AttackEvent {
    StorageDefinition getTarget();

    int getDistance();

    int getDelayMillis();
}
