package com.zenvonia.clashofclans.sprite;

public class JobDoneIcon extends PooledSprite {
}
