package com.zenvonia.clashofclans.world.attack;


/** A unit's attack (AttackEvent), as the dragon and sprite views name it. */
public interface AttackTarget {
}
