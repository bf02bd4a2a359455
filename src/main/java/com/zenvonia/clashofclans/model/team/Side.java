package com.zenvonia.clashofclans.model.team;

/** Which side a unit is on: a village's own workers are neutral; in a battle troops attack or defend. */
public enum Side {
    Neutral, Attacker, Defender
}
