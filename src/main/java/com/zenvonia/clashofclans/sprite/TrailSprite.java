package com.zenvonia.clashofclans.sprite;

public class TrailSprite extends PooledSprite {
}
