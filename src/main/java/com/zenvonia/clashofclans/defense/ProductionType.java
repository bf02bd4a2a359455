package com.zenvonia.clashofclans.defense;

/** What a collector view's building produces. */
public enum ProductionType {
    ELIXOR
}
