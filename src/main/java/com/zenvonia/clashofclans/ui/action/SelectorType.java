/*
 * Kinds of selector action; reordering the constants changes their ordinal values.
 */
package com.zenvonia.clashofclans.ui.action;

public enum SelectorType {
  CLAN_SELECT, MIN_TROOPS_TO_JOIN_PREV, MIN_TROOPS_TO_JOIN_NEXT, CLAN_TYPE_PREV, CLAN_TYPE_NEXT, HERO_INFORMATION,
  RANDOM
}
