package com.zenvonia.clashofclans.game.combat;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** Hears a defense's attack (world.attack.AttackListener). */
public interface TargetListener extends AttackListener {
}
