/*
 * Two layers a troop moves on; TroopBase2 defaults to GROUND.
 */
package com.zenvonia.clashofclans.troop;

public enum MovementLayer {
 GROUND,
 SKY
}
