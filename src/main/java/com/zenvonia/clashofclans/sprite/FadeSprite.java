package com.zenvonia.clashofclans.sprite;

/** A region that its motion fades. */
public class FadeSprite extends DotSprite {
}
