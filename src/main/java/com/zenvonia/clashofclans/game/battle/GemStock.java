package com.zenvonia.clashofclans.game.battle;

/** Gems won in a battle. */
public class GemStock extends DarkElixirStock {
}
