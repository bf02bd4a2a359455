package com.zenvonia.clashofclans.sprite;

import com.zenvonia.clashofclans.effect.ResourceLabelSprite;
import com.zenvonia.clashofclans.effect.ResourceType;

/** The collected amount shown as a number in the colour of its resource. */
public class LabelSprite extends ResourceLabelSprite {

	public void init(int amount, float fontScale, float opacity, EffectParams layer, EffectListener role, TickListener type) {
		setup(amount, fontScale, opacity, layer, role, type instanceof ResourceType ? (ResourceType) type : null);
	}
}
