package com.zenvonia.clashofclans.sprite;

/** One of a set of regions, picked by index by its caller. */
public class IndexedSprite extends DotSprite {
}
