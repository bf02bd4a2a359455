package com.zenvonia.clashofclans.gamedata;

/** A csv row keyed by a type name and a level. */
interface GameRecord {
    String getName();

    int getLevel();
}
