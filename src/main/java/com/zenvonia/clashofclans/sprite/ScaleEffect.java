package com.zenvonia.clashofclans.sprite;

/** The timed sprite, under the name the entity factory gives it. */
public class ScaleEffect extends TimedSprite {
}
