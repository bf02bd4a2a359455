package com.zenvonia.clashofclans.sprite;

public class DustEffect extends PooledSprite {
}
