package com.zenvonia.clashofclans.sprite;

/** An upright region at a small random scale, as the entity factory makes it. */
public class FloatUpEffect extends DriftSprite {
}
