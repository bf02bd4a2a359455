package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/** Frames played once at a frame time, turned along the path its motion follows. */
public class PathSprite extends FrameSprite {

	public void init(p[] frames, float frameTime, EffectParams layer) {
		begin(layer, null);
		setFrames(frames, frameTime);
	}
}
