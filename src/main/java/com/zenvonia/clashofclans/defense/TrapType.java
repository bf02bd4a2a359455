/*
 * Trap kinds; Bomb's constructor assigns BOMB to its trapType.
 */
package com.zenvonia.clashofclans.defense;

public enum TrapType {
	WALL,

	BOMB,

	GIANTBOAM,

	AIRBOMB,

	THORN,
}
