package com.zenvonia.clashofclans.sprite;

public class MiniExplosion extends PooledSprite {
}
