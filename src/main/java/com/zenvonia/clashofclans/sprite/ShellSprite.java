package com.zenvonia.clashofclans.sprite;

/** A pooled one-region effect sprite; the pool preloader fills its pool. */
public class ShellSprite extends DotSprite {
}
