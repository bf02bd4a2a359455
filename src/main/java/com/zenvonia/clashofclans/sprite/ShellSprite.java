package com.zenvonia.clashofclans.sprite;

public class ShellSprite extends PooledSprite {
}
