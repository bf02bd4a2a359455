package com.zenvonia.clashofclans.sprite;

public class LinkSprite extends PooledSprite {
}
