package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** Hears an attack (world.attack.AttackListener), as some troop views name it. */
public interface CombatListener extends AttackListener {
}
