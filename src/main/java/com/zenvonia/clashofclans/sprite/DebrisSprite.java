package com.zenvonia.clashofclans.sprite;

public class DebrisSprite extends PooledSprite {
}
