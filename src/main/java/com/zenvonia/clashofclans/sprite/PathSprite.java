package com.zenvonia.clashofclans.sprite;

public class PathSprite extends PooledSprite {
}
