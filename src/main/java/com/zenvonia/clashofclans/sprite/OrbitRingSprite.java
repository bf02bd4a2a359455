package com.zenvonia.clashofclans.sprite;

public class OrbitRingSprite extends PooledSprite {
}
