/*
 * Callback that LightningSpell runs for every registered listener as soon as a bolt is created,
 * before the bolt lands.
 */
package com.zenvonia.clashofclans.h.x.spell;

public interface BoltListener {
    void onStrike(LightningSpell spell, LightningBolt bolt);
}
