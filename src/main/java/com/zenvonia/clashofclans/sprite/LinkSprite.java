package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** An image with its ground shadow, in a render role. */
public class LinkSprite extends GroundPairSprite {

	public void init(p region, p shadowRegion, EffectParams layer, EffectListener role) {
		init(region, shadowRegion, layer);
		listener = role;
	}
}
