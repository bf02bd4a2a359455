package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region drawn at a scale. */
public class SimpleSprite extends FrameSprite {

	public void init(p region, float scale, EffectParams layer) {
		begin(layer, null);
		this.scale = scale;
		setRegion(region);
	}
}
