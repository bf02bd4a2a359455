package com.zenvonia.clashofclans.layers;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.CacheSlot;
import com.zenvonia.clashofclans.battle.ActorSkin;

/**
 * Base of the effect manager: the game, the viewport that draws its ground sprites, and the
 * regions and sounds its effects are made of.
 */
public abstract class Overlay {

	protected ClashGame game;
	protected ActorSkin viewport;

	protected p flakeTexture, bounceTexture, timedTexture, haloTexture, glowTexture, sparkleTexture, arcTexture, pairedTexture,
			boardTexture, heroRingTexture, fadeRiseTexture, starTextureLow, starTextureMid, starTextureHigh, starTextureMax,
			firstLineTexture, secondLineTexture, plainLineTexture, linkTexture, burstRingTexture, burstGlowTexture, tailTexture,
			groundFlakeTexture, groundFadeTexture, groundFadeAltTexture, groundPairedTexture, firstGroundWaveTexture,
			secondGroundWaveTexture;
	protected p[] coinSpinTextures, gemSpinTextures, pathTextures, glintTextures, indexedTextures, firstSparkTextures,
			secondSparkTextures, thirdSparkTextures, fourthSparkTextures, groundPulseTextures, groundBounceTextures,
			groundArcTextures;
	protected k[] heroShowFrames, heroHideFrames;
	protected CacheSlot axemanTextures, archerTextures, pirateTextures, witchTextures;
	protected com.badlogic.gdx.b.a_2 goldCollectSound, elixirCollectSound;

	/**
	 * Takes the game, its world, and the art the effects are made of: each region or frame list is
	 * the asset of its field's name, each hero's set the same per hero, each sound a fresh one.
	 */
	public void bind(ClashGame game, ActorSkin viewport, com.zenvonia.clashofclans.assets.AssetCache assets) {
		this.game = game;
		this.viewport = viewport;
		try {
			for (java.lang.reflect.Field field : Overlay.class.getDeclaredFields()) {
				Class<?> type = field.getType();
				String name = field.getName();
				if (type == p.class) field.set(this, assets.region(name));
				else if (type == p[].class || type == k[].class) field.set(this, assets.frames(name));
				else if (type == com.badlogic.gdx.b.a_2.class) field.set(this, new com.badlogic.gdx.b.a_2());
				else if (type == CacheSlot.class) {
					CacheSlot slot = new CacheSlot();
					for (java.lang.reflect.Field part : CacheSlot.class.getFields()) {
						if (part.getType() == p.class) part.set(slot, assets.region(name + "_" + part.getName()));
						else if (part.getType() == p[].class) part.set(slot, assets.frames(name + "_" + part.getName()));
					}
					field.set(this, slot);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
