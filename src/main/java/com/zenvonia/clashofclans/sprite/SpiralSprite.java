package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** Frames played in a loop at a frame time. */
public class SpiralSprite extends FrameSprite {

	public void init(p[] frames, float frameTime, EffectParams layer) {
		begin(layer, null);
		setFrames(frames, frameTime);
		looping = true;
	}
}
