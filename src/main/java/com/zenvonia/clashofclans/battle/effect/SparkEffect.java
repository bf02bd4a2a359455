/*
 * Produces the repeating spark and smoke effects of a HealingSpell at the spell's tile position,
 * converted to screen coordinates with IsoMath. setTarget stores the spell and registers as its
 * entity listener. Each act advances two timers: sparks are emitted every 0.50 s and smoke every
 * 1.20 s, both through spawnSparks with different flags. onEntityEnd marks the effect finished.
 * update clears that flag, unregisters the listener and resets both timers so a reused effect
 * emits at once. emitBurst adds a spark ring lasting the spell's duration and plays a sound.
 */
package com.zenvonia.clashofclans.battle.effect;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.entity.Entity;
import com.zenvonia.clashofclans.model.entity.EntityListener;
import com.zenvonia.clashofclans.h.x.spell.HealingSpell;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.util.IsoMath;

public class SparkEffect extends SpecialEffect implements Updatable,EntityListener {

	private HealingSpell target;
	private float sparkTimer = 0f;
	private float smokeTimer = 0f;
	private int sparkStep = 0;
	/**
	 * Starts at -1 so the first act, where sparkStep is 0, emits at once.
	 */
	private int lastSparkStep = -1;
	private int smokeStep = 0;
	private int lastSmokeStep = -1;
	private ActorSkin effectSounds;
	private AssetCache assets;
		
	public void setResources(AssetCache resources, ActorSkin soundPlayer) {
		this.effectSounds = soundPlayer;
		this.assets = resources;
	}
	
	public void setTarget(HealingSpell target) {
		this.target = target;
		register();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);		
		advanceSparks(delta);
		advanceSmoke(delta);
	}
	
	public void advanceSparks(float dl) {
		sparkTimer += dl;
		// Example: sparkTimer at 1.1 gives step 2; emission happens only when the step changes, so
		// a long frame skips intervals instead of repeating them.
		sparkStep = (int) (sparkTimer / 0.50f);
		if (sparkStep != lastSparkStep) {
			emitSparks();
			lastSparkStep = sparkStep;
		}
	}
	
	public void advanceSmoke(float dl) {
		smokeTimer += dl;
		// Smoke uses a longer 1.20 s interval, so sparks fire more than twice as often.
		smokeStep = (int) (smokeTimer / 1.20f);
		if (smokeStep != lastSmokeStep) {			
			emitSmoke();
			lastSmokeStep = smokeStep;
		}
	}	
	
	public void emitSparks() {
		// Radius is scaled by 1/100; a radius of 500 gives p 5 and a scale of 1.60*5/5.00 = 1.6.
		float p = target.getRadius() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		// Two bursts per step, with x within ±160 and y within ±112 of the centre, and the fifth
		// argument between 200 and 300.
		for(int i=0;i<2;i++){
			float arg1 = x+320*((float)Math.random()-0.50f);
			float arg2 = y+224*((float)Math.random()-0.50f);
			float arg3 = 2.50f+2*((float)Math.random()-0.50f);
			float arg4 = 250 + 100 * ((float)Math.random()-0.50f);
			EffectManager.getInstance().spawnSparks(true,false,arg1, arg2, arg4, 1.60f * p / 5.00f, 0f, arg3);
		}
	}
	
	public void emitSmoke() {
		float p = target.getRadius() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		// The flags are swapped compared with emitSparks, and the position is the exact centre
		// with no random spread.
		EffectManager.getInstance().spawnSparks(false,true,x, y, 50.0f, 1.60f * p / 5.00f, 0f, 1.50f);	
		
	}	
	
	public void emitBurst() {
		float p = target.getRadius() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		
		// Duration is converted from milliseconds to seconds for the ring's lifetime.
		float timer = target.getDuration() / 1000.0f;
		EffectManager.getInstance().spawnSparkRing(x, y, 0.95f, 1.00f, 1.60f * p / 5.00f, timer);	
		SoundPlayer.playGem(assets.defaultTextStyle);
		
	}
	
	public void register() {
		target.addEntityListener(this);
	}
	
	@Override
	public void updateEffect() {		
		// Detaches from the spell so callbacks stop after the effect is recycled.
		target.removeEntityListener(this);
	}

	@Override
	public void onEntityStart(Entity b) {		
		
	}

	@Override
	public void onEntityEnd(Entity b) {
		finished = true;
	}

	@Override
	public void update() {
		super.update();
		// Reset with last steps at -1 so a reused effect emits sparks and smoke on its first act.
		sparkTimer = 0f;
		sparkStep = 0;
		lastSparkStep = -1;
		smokeTimer = 0f;
		smokeStep = 0;
		lastSmokeStep = -1;
	}

}
