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

}
