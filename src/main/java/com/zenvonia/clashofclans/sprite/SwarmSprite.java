package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.p;

/**
 * Frames drawn at a scale, anchored at a fraction of their size, that start after a delay and
 * then play at a frame time.
 */
public class SwarmSprite extends FrameSprite {

	protected float anchorX = 0.5f;
	protected float anchorY = 0.5f;
	protected float delay;

	public void init(p[] frames, float scale, float anchorX, float anchorY, float delay, float frameTime, EffectParams layer,
			EffectListener role) {
		begin(layer, role);
		this.scale = scale;
		this.anchorX = anchorX;
		this.anchorY = anchorY;
		this.delay = delay;
		setFrames(frames, frameTime);
		image.setVisible(delay <= 0f);
	}

	@Override
	public void act(float delta) {
		if (delay > 0f) {
			delay -= delta;
			if (delay > 0f) {
				return;
			}
			delta = -delay;
			image.setVisible(true);
		}
		super.act(delta);
	}

	@Override
	public void moveTo(float x, float y) {
		posX = x;
		posY = y;
		image.setPosition(x - anchorX * spriteWidth, y - anchorY * spriteHeight);
	}

	@Override
	public void update() {
		super.update();
		anchorX = 0.5f;
		anchorY = 0.5f;
		delay = 0f;
		image.setVisible(true);
	}
}
