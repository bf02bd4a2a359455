/*
 * Declares four constants in order: STATIC, ENTER, NORMAL and EXIT.
 */
package com.zenvonia.clashofclans.battle;

public enum TransitionPhase {
    STATIC,
    ENTER,
    NORMAL,
    EXIT
}
