/*
 * Image subclass that draws itself only while hidden is false, and returns to a clean state
 * through update(), which calls reset() and then clears the timer along with the paused, hidden
 * and animating flags. Its two static helpers give a Sprite or an Actor a region, size it from
 * that region, set its origin and place it at the given coordinates.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.engine.scene.Actor;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.ui.scene.Sprite;
import com.zenvonia.clashofclans.troop.Updatable;

/**
 * @Describe 精灵动画显示组件。
 */
public class AnimatedSprite extends Image implements Updatable {
	protected float timer = 0.0f;
	protected boolean paused = false;
	protected boolean hidden = false;
	/** 精灵动画播放状态*/
	protected boolean animating = false;

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void render(com.badlogic.gdx.graphics.g2d.h batch, float parentAlpha) { if (!hidden) draw(batch, parentAlpha); }

	@Override
	public void update() {
		reset();

		// reset all states.
		animating = false;
		timer = 0.0f;
		paused = false;
		hidden = false;
	}

	public static void applySprite(Sprite sprite,
			com.badlogic.gdx.graphics.g2d.p texture, float width, float height,
			float a, float b) {
		if (sprite != null && texture != null) {
			float w = texture.r();
			float h = texture.s();

			sprite.setRegion(texture);
			sprite.setSize(w, h);
			sprite.setDrawSize(w, h);

			// The origin uses the factor a on both axes, so with a = 0.5 and r() = 40, s() = 20 it
			// is (20, 10).
			sprite.setOrigin(w * a, h * a);
			sprite.setPosition(width, height);
		}
	}

	public static void applyTexture(Actor actor,
			com.badlogic.gdx.graphics.g2d.k texture, float width, float height, float a,
			float b) {
		if (actor != null && texture != null) {
			float w = texture.e;
			float h = texture.f;

			actor.setRegion(texture);
			actor.setSize(w, h);
			actor.setDrawSize(w, h);

			actor.setOrigin(w * a, h * a);
			actor.setPosition(width, height);
		}
	}

	public float getDepth() { return j(); }
}
