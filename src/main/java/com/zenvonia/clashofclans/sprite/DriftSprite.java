package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region turned to an angle and drawn at a scale. */
public class DriftSprite extends FrameSprite {

	public void init(p region, float angle, float scale, EffectParams layer) {
		begin(layer, null);
		this.scale = scale;
		setRegion(region);
		rotateTo(angle);
	}
}
