package com.zenvonia.clashofclans.model.troop.reward;

/** What a task rewards. */
public enum IconType {
    Gem, Exp
}
