package com.zenvonia.clashofclans.sprite;

/** The textures sprite, under the name the entity factory gives it. */
public class RingEffect extends TexturesSprite {
}
