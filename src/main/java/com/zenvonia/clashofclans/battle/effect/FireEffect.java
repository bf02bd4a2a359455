/*
 * Draws the repeating fire and smoke of a FreezeSpell at that spell's tile position, converted to
 * screen coordinates with IsoMath. setTarget stores the spell and registers the effect as its
 * entity listener. Each act call advances two timers: flames are emitted every 0.70 s and smoke
 * every 0.80 s. onEntityEnd marks the effect finished. update clears that flag, unregisters the
 * listener through updateEffect and resets the timers, so the next act emits straight away.
 */
package com.zenvonia.clashofclans.battle.effect;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.entity.Entity;
import com.zenvonia.clashofclans.model.entity.EntityListener;
import com.zenvonia.clashofclans.h.x.spell.FreezeSpell;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.util.IsoMath;

public class FireEffect extends SpecialEffect implements Updatable,EntityListener {

	/**
	 * Supplies the position, radius and duration that every emit method reads; it must be set
	 * before act runs.
	 */
	private FreezeSpell target;
	private float fireTimer = 0f;
	private float smokeTimer = 0f;
	private int fireStep = 0;
	/**
	 * Starts at -1 so the first act, where fireStep is 0, emits at once.
	 */
	private int lastFireStep = -1;
	private int smokeStep = 0;
	private int lastSmokeStep = -1;
	private ActorSkin effectSounds;
	private AssetCache assets;
		
	public void setResources(AssetCache resources, ActorSkin soundPlayer) {
		this.effectSounds = soundPlayer;
		this.assets = resources;
	}
	
	public void setTarget(FreezeSpell target) {
		this.target = target;
		register();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);		
		advanceSmoke(delta);
		advanceFire(delta);		
	}
	
	public void advanceFire(float dl) {
		fireTimer += dl;
		// Example: when fireTimer rises from 0.69 to 0.71, the step goes from 0 to 1 and one
		// emission fires; a single delta that spans two intervals still emits only once.
		fireStep = (int) (fireTimer / 0.70f);
		if (fireStep != lastFireStep) {
			emitFire();
			lastFireStep = fireStep;
		}
	}
	
	public void advanceSmoke(float dl) {
		smokeTimer += dl;
		smokeStep = (int) (smokeTimer / 0.80f);
		if (smokeStep != lastSmokeStep) {			
			emitSmoke();
			lastSmokeStep = smokeStep;
		}
	}	
	
	public void emitSparks() {
		// Radius is scaled by 1/100; a radius of 350 gives p 3.5 and a ring scale of 1.5*3.5/3.50
		// = 1.5.
		float p = target.getRadius() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		
		// Duration is converted from milliseconds to seconds, so 3000 becomes 3.0.
		float timer = target.getDuration() / 1000.0f;
		EffectManager.getInstance().spawnFireRing(x, y, 0.70f, 1.00f, 1.5f * p / 3.50f, timer);	
		SoundPlayer.playGem(assets.font33);
		
	}
	
	public void emitSmoke() {
		float p = target.getRadius() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		EffectManager.getInstance().spawnSmoke(x, y, 60.0f, 1.5f * p / 3.50f, 2.20f);	
		
	}	
	
	public void emitFire() {
		
		float tileX = target.getX();
		float tileY = target.getY();
		// adjust animation position
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		
		// Each step spawns two flames with x within ±125 of the centre, y between y+100 and y+300,
		// and a random value from -500 to 500 passed as the fourth argument.
		for(int i=0;i<2;i++){
			float arg0 = 1.00f + (float)(0.3f*Math.random());			
			float arg1 = x+250*((float)Math.random()-0.50f);
			float arg2 = 200*((float)Math.random()-0.50f)+(y+200);
			float arg3 = 2.50f+2*((float)Math.random()-0.50f);
			float arg4 = 1000 * (float)(Math.random()-0.5);
			EffectManager.getInstance().spawnFlame(arg1, arg2, arg0, arg4, 200, arg3);
		}

	}		
	
	public void register() {
		target.addEntityListener(this);
	}
	
	@Override
	public void updateEffect() {		
		// Detaches from the spell so a finished effect no longer receives its entity callbacks.
		target.removeEntityListener(this);
	}

	@Override
	public void onEntityStart(Entity b) {
		
	}

	@Override
	public void onEntityEnd(Entity b) {
		// isFinished reports this flag to whoever owns the effect.
		finished = true;
	}

	@Override
	public void update() {
		super.update();
		// Resetting both last steps to -1 makes a reused effect emit fire and smoke on its first
		// act.
		fireTimer = 0f;
		fireStep = 0;
		lastFireStep = -1;
		smokeTimer = 0f;
		smokeStep = 0;
		lastSmokeStep = -1;
	}

}
