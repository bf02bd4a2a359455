package com.zenvonia.clashofclans.sprite;

public class DartSprite extends PooledSprite {
}
