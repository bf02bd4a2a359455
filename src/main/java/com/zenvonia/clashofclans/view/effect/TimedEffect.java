/*
 * Fires a one-shot burst at a tile position taken from a LightningBolt. start records the time,
 * the wait and the origin. act then checks the elapsed wall-clock time every frame and calls burst
 * once the wait has passed, while pulse draws a trail ending at the origin. update clears this
 * state so the object can be started again. triggered stays true after the burst until that reset,
 * which stops a second burst.
 */
package com.zenvonia.clashofclans.view.effect;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.h.x.spell.LightningBolt;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class TimedEffect extends EffectBase implements Updatable {

	private long totalDuration = 0;
	private long startTime = 0;
	private long duration = 0;
	private long remainder = 0;
	private float originX = 0;
	private float originY = 0;
	private float scale = 1f;
	private LightningBolt timing;
	private ActorSkin skin;
	private AssetCache assets;

	@Override
	public void act(float dt) {
		super.act(dt);
		// Runs after the base act on every frame, so the burst is late by at most one frame.
		checkFinished();
	}

	public void checkFinished() {
		long elapsed = System.currentTimeMillis() - startTime;
		// elapsed is in milliseconds and is compared directly with duration. Checking triggered
		// first limits burst to one call per start.
		if (triggered == false && elapsed > (duration + 0.1f)) {
			burst();
			triggered = true;
		}
	}

	public void emitTrail() {
		// start point
		float startTileX = originX - 10;
		// The trail begins 10 tiles back on x and 15 forward on y from the origin and ends at the
		// origin, with both points converted to screen space.
		float startTileY = originY + 15f;

		float startIsoX = IsoMath.tileToScreenX(startTileX, startTileY);
		float startIsoY = IsoMath.tileToScreenY(startTileX, startTileY);

		// end point
		float endTileX = originX;
		float endTileY = originY;

		float endIsoX = IsoMath.tileToScreenX(endTileX, endTileY);
		float endIsoY = IsoMath.tileToScreenY(endTileX, endTileY);

		// Each trail gets a fresh random scale in the range 0.6 up to but not including 1.0.
		scale = 0.6f + (float) (Math.random() * 0.4f);

		EffectManager.getInstance().createSpriteBase(startIsoX, startIsoY, endIsoX, endIsoY, scale, duration / 1000f);
	}

	public void burst() {
		// end point
		float endTileX = originX;
		float endTileY = originY;

		float endIsoX = IsoMath.tileToScreenX(endTileX, endTileY);
		float endIsoY = IsoMath.tileToScreenY(endTileX, endTileY);

		EffectManager manager = EffectManager.getInstance();

		manager.spawnImpact(endTileX, endTileY, 0, endIsoX, endIsoY, 1f, 0.6f);

		manager.emitParticles(1, endTileX, endTileY, 0, 1, 0.2f, 0.80f, -30f, 70f, 3f, 4f, 1.5f, 2.3f, 2f, 0,
				0.6f);
		manager.spawnSprite(assets.sprite87, endIsoX + 2f, endIsoY - 25f, 1f, 2f);

		int partCount = 2;
		for (int i = 0; i < partCount; i++) {
			// Each of the two particles gets a horizontal drift from -100 to under 100, a vertical
			// drift from 200 to under 350, fixed gravity -800, a start angle under 360 and a
			// rotation under 200.
			float xDrift = 200f * (float) (Math.random() - 0.5);
			float yDrift = 200f + (150f * (float) (Math.random()));
			float gravity = -800f;
			// particle rotation
			float pAngle = (float) (Math.random() * 360f);
			float pRotation = (float) (Math.random() * 200f);

			manager.createParticleBase(endIsoX, endIsoY, xDrift, yDrift, gravity, pAngle, pRotation, 0.6f);
		}

		SoundPlayer.playGem(assets.font30);
	}

	@Override
	public void update() {
		super.update();
		totalDuration = 0;
		startTime = 0;
		duration = 0;
		remainder = 0;
		originX = 0;
		originY = 0;
		scale = 1f;
		this.timing = null;
	}

	/**
	 * Must be called before act runs, because checkFinished measures from startTime and burst
	 * reads assets.
	 */
	public void start(AssetCache assets, ActorSkin skin, LightningBolt timing) {
		this.assets = assets;
		this.timing = timing;
		this.skin = skin;

		startTime = System.currentTimeMillis();
		totalDuration = timing.getTime();
		// The 1f factor gives the whole bolt time to duration. remainder is what the float round
		// trip drops, which is 0 for values up to 2^24.
		duration = (long) (1f * (float) totalDuration);
		remainder = totalDuration - duration;
		originX = timing.getScaledX();
		originY = timing.getScaledY();
	}

	public void pulse() {
		emitTrail();
	}

}
