package com.zenvonia.clashofclans.sprite;

public class DotSprite extends PooledSprite {
}
