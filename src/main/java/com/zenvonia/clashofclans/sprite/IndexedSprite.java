package com.zenvonia.clashofclans.sprite;

public class IndexedSprite extends PooledSprite {
}
