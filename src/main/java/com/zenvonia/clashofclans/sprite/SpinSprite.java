package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/**
 * A spinning coin or gem: frames looping at a frame time, starting at the phase of the given
 * angle (0 to 360 is one turn).
 */
public class SpinSprite extends FrameSprite {

	public void init(p[] frames, float angle, float frameTime, EffectParams layer, EffectListener role) {
		begin(layer, role);
		setFrames(frames, frameTime);
		looping = true;
		if (frames != null) {
			stateTime = angle / 360f * frames.length * this.frameTime;
		}
	}
}
