package com.zenvonia.clashofclans.sprite;

/** The path sprite, under the name the entity factory gives it. */
public class TrailEffect extends PathSprite {
}
