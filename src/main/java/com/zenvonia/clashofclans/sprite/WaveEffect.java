package com.zenvonia.clashofclans.sprite;

/** The ground sprite, under the name the entity factory gives it. */
public class WaveEffect extends GroundSprite {
}
