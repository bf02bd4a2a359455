package com.zenvonia.clashofclans.sprite;

/** Frames played once along a followed path. */
public class TexturesSprite extends CollectionSprite {
}
