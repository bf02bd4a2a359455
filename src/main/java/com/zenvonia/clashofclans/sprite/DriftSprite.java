package com.zenvonia.clashofclans.sprite;

public class DriftSprite extends PooledSprite {
}
