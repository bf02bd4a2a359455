package com.zenvonia.clashofclans.game;

/** What the shown village is being used for: the own village, a visit, an attack, a replay or the guide. */
public enum CommandKind {
    Normal, Visit, Battle, Static, Guide, Editor, Rapid
}
