package com.zenvonia.clashofclans.sprite;

public class DualSprite extends PooledSprite {
}
