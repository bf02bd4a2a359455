package com.zenvonia.clashofclans.defense;

/** What a mine view's building produces. */
public enum Resource {
    GOLD
}
