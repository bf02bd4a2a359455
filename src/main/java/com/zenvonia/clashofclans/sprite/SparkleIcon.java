package com.zenvonia.clashofclans.sprite;

public class SparkleIcon extends PooledSprite {
}
