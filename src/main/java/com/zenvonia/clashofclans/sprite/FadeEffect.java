package com.zenvonia.clashofclans.sprite;

/** The simple sprite, under the name the entity factory gives it. */
public class FadeEffect extends SimpleSprite {
}
