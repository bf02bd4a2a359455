package com.zenvonia.clashofclans.model.skill;


/** A troop's attack (world.attack.AttackEvent), as the skill troops name it. */
public interface SkillState {
}
