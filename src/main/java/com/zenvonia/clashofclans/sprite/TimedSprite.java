package com.zenvonia.clashofclans.sprite;

public class TimedSprite extends PooledSprite {
}
