/*
 * Adds a shadow actor beside the frame sprite's image. init sets the main region through setRegion
 * and gives the shadow its region's unscaled size. updatePosition centres the shadow on the ground
 * point IsoGeometry gives for x and y at height 0, and draw paints the shadow first so the image
 * lies over it.
 */
package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.util2.IsoGeometry;
import com.zenvonia.engine.scene.ImageActor;

/** An image at its height with its shadow on the ground below it. */
public class GroundPairSprite extends FrameSprite {

	protected final ImageActor shadow = new ImageActor();

	public GroundPairSprite() {
		addChild(shadow);
	}

	public void init(p region, p shadowRegion, EffectParams layer) {
		begin(layer, null);
		setRegion(region);
		shadow.setRegion(shadowRegion);
		if (shadowRegion != null) {
			shadow.setSize(shadowRegion.r(), shadowRegion.s());
			shadow.setDrawSize(shadowRegion.r(), shadowRegion.s());
		}
	}

	@Override
	public void updatePosition(float x, float y, float z) {
		super.updatePosition(x, y, z);
		ag ground = IsoGeometry.getIsoPoint(x, y, 0f);
		shadow.setPosition(ground.g - 0.5f * shadow.getWidth(), ground.h - 0.5f * shadow.getHeight());
	}

	@Override
	public void draw(h batch, float parentAlpha) {
		drawChild(batch, parentAlpha, shadow);
		super.draw(batch, parentAlpha);
	}

	@Override
	public void update() {
		// Clears the shadow region as well, so a reused sprite shows no old shadow.
		super.update();
		shadow.setRegion(null);
	}
}
