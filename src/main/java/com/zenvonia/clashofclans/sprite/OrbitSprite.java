package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region in a render role. */
public class OrbitSprite extends FrameSprite {

	public void init(p region, EffectParams layer, EffectListener role) {
		begin(layer, role);
		setRegion(region);
	}
}
