package com.zenvonia.clashofclans.sprite;

/** Where an effect sprite is drawn: with the sky effects, on the ground, or under the ground units. */
public enum RenderLayer implements EffectParams {
	SKY, GROUND, GROUND_LOWER
}
