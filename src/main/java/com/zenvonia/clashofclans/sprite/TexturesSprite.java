package com.zenvonia.clashofclans.sprite;

public class TexturesSprite extends PooledSprite {
}
