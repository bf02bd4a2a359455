package com.zenvonia.clashofclans.sprite;

/** The bounce sprite, under the name the entity factory gives it. */
public class ShiftEffect extends BounceSprite {
}
