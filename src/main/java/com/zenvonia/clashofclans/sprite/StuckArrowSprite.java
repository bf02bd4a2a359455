package com.zenvonia.clashofclans.sprite;

public class StuckArrowSprite extends PooledSprite {
}
