package com.zenvonia.clashofclans.sprite;

/** A pooled frame-sequence effect sprite; the pool preloader fills its pool. */
public class StabEffect extends CollectionSprite {
}
