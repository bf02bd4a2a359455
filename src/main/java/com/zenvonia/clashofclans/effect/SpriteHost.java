package com.zenvonia.clashofclans.effect;

/** What holds a world sprite while it plays (a layer of the village). */
public interface SpriteHost {
}
