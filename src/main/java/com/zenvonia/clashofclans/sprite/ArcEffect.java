package com.zenvonia.clashofclans.sprite;

/** The orbit ring sprite, under the name the entity factory gives it. */
public class ArcEffect extends OrbitRingSprite {
}
