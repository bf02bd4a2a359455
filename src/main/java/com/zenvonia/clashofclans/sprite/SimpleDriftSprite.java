package com.zenvonia.clashofclans.sprite;

public class SimpleDriftSprite extends PooledSprite {
}
