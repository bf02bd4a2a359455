package com.zenvonia.clashofclans.sprite;

public class TroopExplosionEffect extends PooledSprite {
}
