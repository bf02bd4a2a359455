package com.zenvonia.clashofclans.logic.combat;

/** What a unit moves on and what an attack can reach: the ground or the air. */
public enum AttackType {
    Ground,
    Air
}
