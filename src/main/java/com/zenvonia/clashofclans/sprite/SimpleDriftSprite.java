package com.zenvonia.clashofclans.sprite;

/** A region that bounces off the ground with its motion. */
public class SimpleDriftSprite extends DotSprite {
}
