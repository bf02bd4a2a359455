package com.zenvonia.clashofclans.sprite;

public class GlowCircleSprite extends PooledSprite {
}
