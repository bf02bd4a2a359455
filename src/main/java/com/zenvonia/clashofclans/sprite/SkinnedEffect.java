package com.zenvonia.clashofclans.sprite;

/** The stack sprite, under the name the entity factory gives it. */
public class SkinnedEffect extends StackSprite {
}
