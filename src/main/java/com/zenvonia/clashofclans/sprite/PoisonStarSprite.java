package com.zenvonia.clashofclans.sprite;

public class PoisonStarSprite extends PooledSprite {
}
