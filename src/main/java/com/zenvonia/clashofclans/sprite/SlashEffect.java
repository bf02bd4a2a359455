package com.zenvonia.clashofclans.sprite;

public class SlashEffect extends PooledSprite {
}
