package com.zenvonia.clashofclans.sprite;

public class GlintSprite extends PooledSprite {
}
