package com.zenvonia.clashofclans.sprite;

/** A region at a random angle and scale, as the entity factory makes it. */
public class SpinEffect extends DriftSprite {
}
