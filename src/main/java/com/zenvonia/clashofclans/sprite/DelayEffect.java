package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.ImageSprite;

/** The image sprite, under the name the entity factory gives it. */
public class DelayEffect extends ImageSprite {
}
