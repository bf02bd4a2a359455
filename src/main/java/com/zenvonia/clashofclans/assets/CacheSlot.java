package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.graphics.g2d.p;

/** The regions of one hero's skill effects. */
public class CacheSlot {

	public p beamTexture, imageTexture, rotatingTexture, trailTexture, trailVariantTexture, heroBeamTexture, groundImageTexture,
			groundImageAltTexture, groundRotatingTexture;
	public p[] animationFrames;
}
