package com.zenvonia.clashofclans.sprite;

/** The label sprite, under the name the entity factory gives it. */
public class TimedEffect extends LabelSprite {
}
