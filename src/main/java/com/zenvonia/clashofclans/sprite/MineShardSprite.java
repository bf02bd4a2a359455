package com.zenvonia.clashofclans.sprite;

public class MineShardSprite extends PooledSprite {
}
