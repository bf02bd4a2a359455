package com.zenvonia.clashofclans.sprite;

public class HealthBar extends PooledSprite {
}
