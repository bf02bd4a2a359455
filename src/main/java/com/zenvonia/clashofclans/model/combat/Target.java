package com.zenvonia.clashofclans.model.combat;


/** A defense's attack (world.attack.AttackEvent), as the wizard tower names it. */
public interface Target {
}
