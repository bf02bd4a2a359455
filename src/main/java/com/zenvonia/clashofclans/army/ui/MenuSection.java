/*
 * Named sections of the game's menus, which a SectionTab stores and returns.
 */
package com.zenvonia.clashofclans.army.ui;

public enum MenuSection {

    TREASURE,
    RESOURCES,
    DECORATIONS,
    DEFENSES,
    ARMY,
    SHIELD,
    DEFENSE_LOG,
    ATTACK_LOG,
    INBOX,
    TOP_PLAYERS,
    TOP_CLANS,
    YOUR_CLAN,
    GLOBAL,
    SEARCH_CLAN,
    MY_CLAN,
    JOIN_CLAN,
    CREATE_CLAN,
    VISIT_CLAN;
}
