package com.zenvonia.clashofclans.game.combat;


/** A defense's attack (world.attack.AttackEvent), as the archer tower names it. */
public interface Target {
}
