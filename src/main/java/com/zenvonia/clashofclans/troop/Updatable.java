/*
 * Single-method update contract. `ArcherUnit`, `PekkaUnit` and `WitchHero` implement it by
 * delegating to super.
 */
package com.zenvonia.clashofclans.troop;

public interface Updatable {
	public void update();

}
