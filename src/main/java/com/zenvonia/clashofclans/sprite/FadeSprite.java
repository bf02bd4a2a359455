package com.zenvonia.clashofclans.sprite;

public class FadeSprite extends PooledSprite {
}
