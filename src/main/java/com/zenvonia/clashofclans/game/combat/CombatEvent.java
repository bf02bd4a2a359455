package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A troop's attack (world.attack.AttackEvent), as the troop views name it. */
public interface CombatEvent {
    StorageDefinition getTarget();
}
