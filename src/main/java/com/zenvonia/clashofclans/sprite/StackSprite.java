package com.zenvonia.clashofclans.sprite;

public class StackSprite extends PooledSprite {
}
