package com.zenvonia.clashofclans.motion;

import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.util2.IsoGeometry;

/**
 * Shows its sprite at a screen point, shifted by the origin's projection, fading in to the
 * acceleration's opacity over the first quarter of the duration and out over the last.
 */
public class FadeTweenMotion extends EffectMotion {

	@Override
	protected void step(float t) {
		float level = t < 0.25f ? t * 4f : t > 0.75f ? (1f - t) * 4f : 1f;
		alpha = acceleration * level;
		if (effect != null) {
			ag shift = IsoGeometry.getIsoPoint(origin.g, origin.h, originZ);
			effect.moveTo(screen.g + shift.g, screen.h + shift.h);
		}
	}
}
