package com.zenvonia.clashofclans.sprite;

public class CollectionSprite extends PooledSprite {
}
