/*
 * Spawns the wave visuals and sound of a RageSpell at the spell's tile position, converted to
 * screen coordinates. setTarget stores the spell and registers as its entity listener. onEntityEnd
 * marks the effect finished, and the inherited update clears the flag and unregisters it. act adds
 * no timing of its own.
 */
package com.zenvonia.clashofclans.battle.effect;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.entity.Entity;
import com.zenvonia.clashofclans.model.entity.EntityListener;
import com.zenvonia.clashofclans.h.x.spell.RageSpell;
import com.zenvonia.clashofclans.util.IsoMath;

public class ShockEffect extends SpecialEffect implements Updatable,EntityListener {
	
	private RageSpell target;
	private AssetCache assets;
	
	public void setAssets(AssetCache assets) {
		this.assets = assets;
	}

	public void setTarget(RageSpell target) {		
		this.target = target;
		register();
	}
	
	public void emitWaves() {
		// Range is scaled by 1/100; a range of 500 gives p 5, so the first wave scale is
		// 5*1.00/5.00 = 1.0.
		float p = target.getRange() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		// Delay plus duration in milliseconds becomes seconds; for example, 500 and 2500 give 3.0,
		// and each wave receives 2.0 and 3.0.
		float timer = (target.getDelay()+target.getDuration()) / 1000.0f;
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);
		EffectManager manager = EffectManager.getInstance();
		// The three waves are stacked 10, 25 and 40 units above the centre, each with its own
		// scale factor and two angle-like arguments.
		manager.spawnWave(x, y + 10.0f, p * 1.00f / 5.00f, -200.0f, 0.0f, 0.0f, timer-1.00F,timer);
		manager.spawnWave(x, y + 25.0f, p * 0.80f / 5.00f, 170.0f, 120.0f, 0.0f, timer-1.00F,timer);
		manager.spawnWave(x, y + 40.0f, p * 0.90f / 5.00f, 180.0f, 240.0f, 0.0f, timer-1.00F,timer);
	}
	
	public void emitSound() {
		float p = target.getRange() / 100.0f;
		
		float tileX = target.getX();
		float tileY = target.getY();
		float timer = (target.getDelay()+target.getDuration()) / 1000.0f;
		
		float x = IsoMath.tileToScreenX(tileX, tileY);
		float y = IsoMath.tileToScreenY(tileX, tileY);		
		// The ring uses a factor of 1.05, slightly larger than the widest wave.
		EffectManager.getInstance().spawnWaveRing(x, y, p * 1.05f / 5.00f, 120.0f, 0.0f, timer-1.00F,timer);
		SoundPlayer.playGem(assets.font32);
		
	}
	
	
	public void register() {
		target.addEntityListener(this);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
	}
		
	@Override
	public void updateEffect() {		
		// Removes the entity listener added by register so the ended spell stops calling back.
		target.removeEntityListener(this);
	}

	@Override
	public void onEntityStart(Entity b) {		
		
	}

	@Override
	public void onEntityEnd(Entity b) {
		finished = true;
	}

}
