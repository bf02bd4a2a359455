package com.zenvonia.clashofclans.sprite;

public class SpinSprite extends PooledSprite {
}
