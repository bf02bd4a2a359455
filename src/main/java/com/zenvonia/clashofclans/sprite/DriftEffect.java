package com.zenvonia.clashofclans.sprite;

/** The drift sprite, under the name the entity factory gives it. */
public class DriftEffect extends DriftSprite {
}
