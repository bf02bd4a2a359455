package com.zenvonia.clashofclans.sprite;

/** The glint sprite, under the name the entity factory gives it. */
public class SwarmEffect extends GlintSprite {
}
