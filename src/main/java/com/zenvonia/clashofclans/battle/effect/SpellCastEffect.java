/*
 * Shows the lightning strikes of a LightningSpell. setSpell stores the spell and registers the
 * effect both as a bolt listener and as an entity listener. Each onStrike takes a TimedEffect from
 * the pool, adds it to effectSounds and starts it on that bolt. onEntityEnd marks the effect
 * finished. The inherited update clears the flag and removes both listeners.
 */
package com.zenvonia.clashofclans.battle.effect;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.view.effect.TimedEffect;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.model.entity.Entity;
import com.zenvonia.clashofclans.model.entity.EntityListener;
import com.zenvonia.clashofclans.h.x.spell.BoltListener;
import com.zenvonia.clashofclans.h.x.spell.LightningBolt;
import com.zenvonia.clashofclans.h.x.spell.LightningSpell;
import com.zenvonia.clashofclans.battle.ActorSkin;

public class SpellCastEffect extends SpecialEffect implements Updatable, EntityListener, BoltListener {

	private LightningSpell spell;
	private AssetCache assets;
	private ActorSkin effectSounds;

	/**
	 * Must be called before the first strike, because onStrike passes assets and effectSounds to
	 * every TimedEffect.
	 */
	public void setResources(AssetCache resources, ActorSkin soundPlayer) {
		this.assets = resources;
		this.effectSounds = soundPlayer;
	}
	
	public void setSpell(LightningSpell spell) {
		this.spell = spell;
		register();
	}
	
	public void register() {
		spell.addListener(this);
		spell.addEntityListener(this);
	}
	
	@Override
	public void updateEffect() {
		// Both registrations from register are undone, so neither bolt nor entity callbacks reach
		// a recycled effect.
		spell.removeListener(this);
		spell.removeEntityListener(this);
	}
	
	@Override
	public void onStrike(LightningSpell spell, LightningBolt bolt) {
		TimedEffect effect = PoolPreloader.obtainObject(TimedEffect.class);
		// The effect is added to effectSounds before start and pulse run on it.
		effectSounds.addEffect(effect);
		effect.start(assets, effectSounds, bolt);
		effect.pulse();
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
	}
}
