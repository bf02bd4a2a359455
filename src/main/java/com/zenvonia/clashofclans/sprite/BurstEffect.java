package com.zenvonia.clashofclans.sprite;

/** The collection sprite, under the name the entity factory gives it. */
public class BurstEffect extends CollectionSprite {
}
