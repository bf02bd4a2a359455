/*
 * Draws a base item and its shadow through the parent, then count minus one extra copies of the
 * item, each STEP higher than the last. The extra image actors are made on demand and reused, and
 * init, moveTo and draw all depend on count matching the regions that init set.
 */
package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.engine.scene.ImageActor;

/** A pile of count items, each a step above the last, with a shadow under them. */
public class StackSprite extends GroundPairSprite {

	private static final float STEP = 6f;
	private final com.badlogic.gdx.utils.Array<ImageActor> items = new com.badlogic.gdx.utils.Array<ImageActor>();
	private int count;

	public void init(int count, ClashGame game, ActorSkin skin, p item, p shadowRegion, EffectParams layer) {
		init(item, shadowRegion, layer);
		this.count = Math.max(count, 1);
		// The actor list only grows: for count 3 it holds at least two actors, and any beyond
		// those get a null region below.
		while (items.size < this.count - 1) {
			ImageActor extra = new ImageActor();
			items.add(extra);
			addChild(extra);
		}
		for (int i = 0; i < items.size; i++) {
			ImageActor extra = items.get(i);
			extra.setRegion(i < this.count - 1 ? item : null);
			extra.setSize(spriteWidth, spriteHeight);
			extra.setDrawSize(spriteWidth, spriteHeight);
		}
	}

	@Override
	public void moveTo(float x, float y) {
		super.moveTo(x, y);
		for (int i = 0; i < count - 1; i++) {
			// Extras are centred on x like the base; for count 3 they sit 6 and 12 above the
			// base's lower edge.
			items.get(i).setPosition(x - 0.5f * spriteWidth, y - 0.5f * spriteHeight + STEP * (i + 1));
		}
	}

	@Override
	public void draw(h batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for (int i = 0; i < count - 1; i++) {
			drawChild(batch, parentAlpha, items.get(i));
		}
	}

	@Override
	public void update() {
		super.update();
		// With count zero, moveTo and draw skip every extra until init sets count again.
		count = 0;
	}
}
