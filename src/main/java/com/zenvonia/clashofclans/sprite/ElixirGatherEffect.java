package com.zenvonia.clashofclans.sprite;

public class ElixirGatherEffect extends PooledSprite {
}
