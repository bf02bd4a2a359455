package com.zenvonia.clashofclans.sprite;

/** The spiral sprite, under the name the entity factory gives it. */
public class PulseEffect extends SpiralSprite {
}
