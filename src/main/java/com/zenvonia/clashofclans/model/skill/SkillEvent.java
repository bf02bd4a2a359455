package com.zenvonia.clashofclans.model.skill;

import com.zenvonia.clashofclans.model.building.StorageDefinition;

/** A shot (world.attack.AttackHit), as the skill troops name it. */
public interface SkillEvent {
    StorageDefinition getTarget();

    int getDurationMs();
}
