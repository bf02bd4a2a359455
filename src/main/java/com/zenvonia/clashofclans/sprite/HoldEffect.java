package com.zenvonia.clashofclans.sprite;

/** The fade sprite, under the name the entity factory gives it. */
public class HoldEffect extends FadeSprite {
}
