package com.zenvonia.clashofclans.model.combat;


/** A hero's attack (world.attack.AttackEvent), as the pirate view names it. */
public interface Attack {
}
