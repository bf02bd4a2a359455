package com.zenvonia.clashofclans.sprite;

/** A region at a random opacity, as the entity factory makes it. */
public class RandomFadeEffect extends PooledSprite {
}
