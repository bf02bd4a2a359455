package com.zenvonia.clashofclans.model.combat;


/** A defense's attack (world.attack.AttackEvent), as the air defense names it. */
public interface ShotTarget {
}
