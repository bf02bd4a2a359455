package com.zenvonia.clashofclans.sprite;

public class GroundSprite extends PooledSprite {
}
