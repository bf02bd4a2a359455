package com.zenvonia.clashofclans.sprite;

public class BounceSprite extends PooledSprite {
}
