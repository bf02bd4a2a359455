package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** Frames played once (or looping) at the default frame time. */
public class CollectionSprite extends FrameSprite {

	public void init(p[] frames, EffectParams layer) {
		begin(layer, null);
		setFrames(frames, 0f);
	}
}
