/*
 * The kind a screen reports through getScreenType.
 */
package com.zenvonia.clashofclans.screen;

public enum ScreenType {
  NONE, NON_BATTLE_SCREEN, BATTLE_SCREEN
}
