package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** One region in a render role, at a given opacity. */
public class PooledSprite extends FrameSprite {

	public void init(p region, float alpha, EffectParams layer, EffectListener role) {
		begin(layer, role);
		setRegion(region);
		getColor().s = alpha;
	}
}
