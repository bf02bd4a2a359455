package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.DualImageSprite;

/** An image at its height with its shadow on the ground: the dual image sprite. */
public class DualSprite extends DualImageSprite {
}
