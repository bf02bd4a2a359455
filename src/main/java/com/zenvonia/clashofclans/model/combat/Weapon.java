package com.zenvonia.clashofclans.model.combat;


/** A defense's attack (world.attack.AttackEvent), as the hidden tesla names it. */
public interface Weapon {
}
