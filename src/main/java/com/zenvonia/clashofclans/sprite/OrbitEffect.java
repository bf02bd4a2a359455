package com.zenvonia.clashofclans.sprite;

/** The orbit sprite, under the name the entity factory gives it. */
public class OrbitEffect extends OrbitSprite {
}
