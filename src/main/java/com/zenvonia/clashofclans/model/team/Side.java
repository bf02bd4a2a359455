package com.zenvonia.clashofclans.model.team;

/** Whose a unit on the map is: nobody's (walking villagers), the defending village's, or the attacker's. */
public enum Side {
    Neutral, Defender, Attacker
}
