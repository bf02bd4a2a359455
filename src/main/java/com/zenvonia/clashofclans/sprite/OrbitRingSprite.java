package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** A ring region drawn at a scale and turned to an angle, in a render role. */
public class OrbitRingSprite extends FrameSprite {

	public void init(p ring, float scale, float angle, EffectParams layer, EffectListener role) {
		begin(layer, role);
		this.scale = scale;
		setRegion(ring);
		rotateTo(angle);
	}
}
