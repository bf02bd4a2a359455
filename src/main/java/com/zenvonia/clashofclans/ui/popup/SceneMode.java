/*
 * Chooses which load-and-switch handler the transition popup runs.
 */
package com.zenvonia.clashofclans.ui.popup;

public enum SceneMode {
    HOME,
    VISIT,
    REPLAY,
    REVENGE,
    SINGLE_BATTLE,
    MATCH_FIND_BATTLE,
    GUIDE_BATTLE;
}
