package com.zenvonia.clashofclans.sprite;

/** A trail region drawn at a scale. */
public class TrailSprite extends SimpleSprite {
}
