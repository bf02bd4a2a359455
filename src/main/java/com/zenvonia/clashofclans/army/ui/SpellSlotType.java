/*
 * The slot kinds a SpellSlot can show: a skill and a spell for each of four heroes, plus a
 * placeholder.
 */
package com.zenvonia.clashofclans.army.ui;

public enum SpellSlotType {

    AXEMAN_SKILL,
    AXEMAN_SPELL,

    ARCHER_SKILL,
    ARCHER_SPELL,

    PIRATE_SKILL,
    PIRATE_SPELL,

    WITCH_SKILL,
    WITCH_SPELL,

    COMING_SOON;
}
