package com.zenvonia.clashofclans.sprite;

/** The dual flow sprite, under the name the entity factory gives it. */
public class DualFlowEffect extends DualFlowSprite {
}
