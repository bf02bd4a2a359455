package com.zenvonia.clashofclans.sprite;

/** The link sprite, under the name the entity factory gives it. */
public class LinkEffect extends LinkSprite {
}
