package com.zenvonia.clashofclans.sprite;

public class ShardSprite extends PooledSprite {
}
