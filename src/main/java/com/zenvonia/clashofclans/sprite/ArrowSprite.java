package com.zenvonia.clashofclans.sprite;

public class ArrowSprite extends PooledSprite {
}
