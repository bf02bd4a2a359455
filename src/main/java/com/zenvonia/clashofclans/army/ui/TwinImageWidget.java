/*
 * Groups two sprites built from the clan effect region, the front one offset by 10 and 40, and
 * overrides a(float) with an empty body. drawAt moves the group to the given point less 6 and 5
 * and passes the batch only to the front sprite.
 */
package com.zenvonia.clashofclans.army.ui;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.ui.widgets.SpriteActor;
import com.zenvonia.engine.ui.UiGroup;

public class TwinImageWidget extends UiGroup{
	private SpriteActor backActor;
	private SpriteActor frontActor;

	public TwinImageWidget(AssetCache assets) {
		this.backActor = new SpriteActor(assets.clanEffect);
		this.frontActor = new SpriteActor(assets.clanEffect);
		this.b(backActor);
		this.b(frontActor);
		frontActor.a(10.0f, 40.0f);
	}
	@Override
	public void a(float delta) {
	}
	@Override
	public float u() {
		// Adds a fixed 16.734 to the value j() returns.
		return j() + 16.734f;
	}
	
	public void drawAt(float x, float y , com.badlogic.gdx.graphics.g2d.k batch) {
		this.a(x-6.0f, y-5.0f);
		if (frontActor != null) {
			this.frontActor.a(batch);
		}
	}
	

	/**
	 * Alias that forwards to drawAt.
	 */
	public void set(float x, float y, com.badlogic.gdx.graphics.g2d.k flag) { drawAt(x, y, flag); }
}
