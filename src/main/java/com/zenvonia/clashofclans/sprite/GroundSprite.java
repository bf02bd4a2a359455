package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.battle.ActorSkin;

/** Ground frames looping at a scale, turned to an angle. */
public class GroundSprite extends FrameSprite {

	public void init(ActorSkin skin, float scale, float angle, p[] frames, EffectParams layer) {
		begin(layer, null);
		this.scale = scale;
		setFrames(frames, 0f);
		looping = true;
		rotateTo(angle);
	}
}
