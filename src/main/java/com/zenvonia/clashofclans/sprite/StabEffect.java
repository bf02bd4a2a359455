package com.zenvonia.clashofclans.sprite;

public class StabEffect extends PooledSprite {
}
