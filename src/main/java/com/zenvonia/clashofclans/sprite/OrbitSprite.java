package com.zenvonia.clashofclans.sprite;

public class OrbitSprite extends PooledSprite {
}
