package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit), as some troop views name it. */
public interface HitInfo {
    StorageDefinition getDefinition();

    int getDurationMs();

    int getX();

    int getY();
}
