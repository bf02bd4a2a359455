package com.zenvonia.clashofclans.model.combat;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** Hears a defense's attack (world.attack.AttackListener), as the air defense names it. */
public interface ShotListener extends AttackListener {
}
