package com.zenvonia.clashofclans.sprite;

public class GoldGatherEffect extends PooledSprite {
}
