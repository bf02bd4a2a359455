package com.zenvonia.clashofclans.army.ui;

/**
 * Category tags that a TroopButton2 stores and returns through setCategory and getCategory.
 */
public enum TroopCategory {

    HERO,
    ARMY,
    SKILL,
    CLAN;
}
