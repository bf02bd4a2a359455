package com.zenvonia.clashofclans.sprite;

public class SwordEffect extends PooledSprite {
}
