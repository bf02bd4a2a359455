package com.zenvonia.clashofclans.sprite;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;

/** A show sequence followed by a hide sequence, played as one run of frames. */
public class DualFlowSprite extends SwarmSprite {

	public void init(k[] show, k[] hide, float scale, float anchorX, float anchorY, float delay, float frameTime, EffectParams layer,
			EffectListener role) {
		int shown = show == null ? 0 : show.length;
		int hidden = hide == null ? 0 : hide.length;
		p[] frames = new p[shown + hidden];
		for (int i = 0; i < shown; i++) {
			frames[i] = show[i];
		}
		for (int i = 0; i < hidden; i++) {
			frames[shown + i] = hide[i];
		}
		init(frames, scale, anchorX, anchorY, delay, frameTime, layer, role);
	}
}
