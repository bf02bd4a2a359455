package com.zenvonia.clashofclans.sprite;

public class DualFlowSprite extends PooledSprite {
}
