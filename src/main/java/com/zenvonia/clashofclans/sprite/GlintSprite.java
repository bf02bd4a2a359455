package com.zenvonia.clashofclans.sprite;

/** A glint's frames, looped by its caller. */
public class GlintSprite extends CollectionSprite {
}
