package com.zenvonia.clashofclans.sprite;

/** The ground pair sprite, under the name the entity factory gives it. */
public class LineEffect extends GroundPairSprite {
}
