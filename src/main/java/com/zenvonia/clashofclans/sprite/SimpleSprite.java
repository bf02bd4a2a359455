package com.zenvonia.clashofclans.sprite;

public class SimpleSprite extends PooledSprite {
}
