package com.zenvonia.clashofclans.sprite;

public class SpiralSprite extends PooledSprite {
}
