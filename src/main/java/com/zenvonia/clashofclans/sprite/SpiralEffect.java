package com.zenvonia.clashofclans.sprite;

/** The spin sprite, under the name the entity factory gives it. */
public class SpiralEffect extends SpinSprite {
}
