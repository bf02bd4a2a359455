/*
 * States chosen by resolveState; with facing, they pick an animation sequence.
 */
package com.zenvonia.clashofclans.troop;

public enum TroopState {
 STAND,
 WALK,
 ATTACK
}
