package com.zenvonia.clashofclans.defense;

/** The corner a trap view's sprite is anchored at. */
public enum Anchor {
    RIGHT_BOTTOM
}
