package com.zenvonia.clashofclans.game.unit;

/** Which way a unit on the village map faces. */
public enum Direction {
    N, E, S, W
}
