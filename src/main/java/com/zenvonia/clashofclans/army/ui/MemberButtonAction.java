package com.zenvonia.clashofclans.army.ui;

/** What a clan member's button does to that member. */
public enum MemberButtonAction {
  KICK_OFF
}
