package com.zenvonia.clashofclans.sprite;

/** A region at a scale, in a render role, that pops in with its motion. */
public class BounceSprite extends TimedSprite {
}
