package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** An attack (world.attack.AttackEvent) as some troop views name it, and a troop view hearing one. */
public interface Combatant extends AttackListener {
}
