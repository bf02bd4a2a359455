package com.zenvonia.clashofclans.model.combat;

import com.zenvonia.clashofclans.world.attack.AttackListener;

/** Hears a defense's attack (world.attack.AttackListener), as the hidden tesla names it. */
public interface ResourceStorageCollectorUpdater extends AttackListener {
}
