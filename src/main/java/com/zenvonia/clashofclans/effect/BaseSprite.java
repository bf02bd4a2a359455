package com.zenvonia.clashofclans.effect;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.sky.SkyRole;

/** Base of the effect sprites: the layer and role they are drawn in, their size and play time. */
public abstract class BaseSprite extends SkyRole {

	protected SpriteHost host;
	protected float spriteWidth;
	protected float spriteHeight;
	protected float stateTime;
	protected float scaleX = 1f;
	protected float scaleY = 1f;

	public void resetState() {
		stateTime = 0f;
		scaleX = 1f;
		scaleY = 1f;
		getColor().s = 1f;
	}

	protected void drawChild(h batch, float parentAlpha, Actor child) {
		if (isVisible() && child.isVisible()) {
			child.draw(batch, parentAlpha * getColor().s);
		}
	}

	@Override
	public void update() {
		super.update();
		resetState();
		host = null;
		spriteWidth = 0f;
		spriteHeight = 0f;
	}
}
