package com.zenvonia.clashofclans.sprite;

public class ArmyCampImage extends PooledSprite {
}
