package com.zenvonia.clashofclans.sprite;

public class SwordSwingEffect extends PooledSprite {
}
