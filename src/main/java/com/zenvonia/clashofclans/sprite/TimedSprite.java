package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region drawn at a scale, in a render role. */
public class TimedSprite extends FrameSprite {

	public void init(p region, float scale, EffectParams layer, EffectListener role) {
		begin(layer, role);
		this.scale = scale;
		setRegion(region);
	}
}
