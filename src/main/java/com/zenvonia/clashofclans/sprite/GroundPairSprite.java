package com.zenvonia.clashofclans.sprite;

public class GroundPairSprite extends PooledSprite {
}
