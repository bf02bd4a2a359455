package com.zenvonia.clashofclans.game.entity;

/** Which side a unit fights on in its village: the attacker's or the defending village's. */
public enum UnitRole {
    Attacker,
    Defender
}
