package com.zenvonia.clashofclans.sprite;

/** The trail sprite, under the name the entity factory gives it. */
public class SlideEffect extends TrailSprite {
}
