package com.zenvonia.clashofclans.sprite;

/** The dot sprite, under the name the entity factory gives it. */
public class DotEffect extends DotSprite {
}
