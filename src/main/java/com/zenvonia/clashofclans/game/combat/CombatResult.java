package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit), as the troop views name it. */
public interface CombatResult {
    StorageDefinition getTarget();
}
