package com.zenvonia.clashofclans.sprite;

public class LabelSprite extends PooledSprite {
}
