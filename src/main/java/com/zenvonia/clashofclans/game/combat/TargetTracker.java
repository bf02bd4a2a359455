package com.zenvonia.clashofclans.game.combat;


/** A defense's attack (world.attack.AttackEvent), as the cannon names it. */
public interface TargetTracker {
}
