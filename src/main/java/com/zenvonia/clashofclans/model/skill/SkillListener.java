package com.zenvonia.clashofclans.model.skill;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** Hears a troop's attack (world.attack.AttackListener), as the skill troops name it. */
public interface SkillListener extends AttackListener {
}
