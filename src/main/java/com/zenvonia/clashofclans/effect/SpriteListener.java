package com.zenvonia.clashofclans.effect;

/** What a world sprite reports to as it plays. */
public interface SpriteListener {
}
