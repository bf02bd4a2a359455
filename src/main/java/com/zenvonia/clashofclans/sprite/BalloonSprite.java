package com.zenvonia.clashofclans.sprite;

public class BalloonSprite extends PooledSprite {
}
