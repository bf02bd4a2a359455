package com.zenvonia.clashofclans.sprite;

public class SwarmSprite extends PooledSprite {
}
