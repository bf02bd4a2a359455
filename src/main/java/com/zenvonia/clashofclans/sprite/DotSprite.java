package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region centred on its position. */
public class DotSprite extends FrameSprite {

	public void init(p region, EffectParams layer) {
		begin(layer, null);
		setRegion(region);
	}
}
