package com.zenvonia.clashofclans.sky;

import com.zenvonia.clashofclans.effect.SpriteListener;
import com.zenvonia.clashofclans.game.effect.Effect;

/** An effect drawn by the sky role registry, in the pass its role names. */
public abstract class SkyRole extends Effect {

	protected SpriteListener listener;

	public SkyRoleType getType() {
		return listener instanceof SkyRoleType ? (SkyRoleType) listener : null;
	}

	@Override
	public void update() {
		super.update();
		listener = null;
	}
}
