package com.zenvonia.clashofclans.sprite;

public class JumpStarSprite extends PooledSprite {
}
