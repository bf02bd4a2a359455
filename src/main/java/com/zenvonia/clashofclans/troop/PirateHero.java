/*
 * Drives the Hero_Pirate unit's sprite, facing, attack visuals and sounds from its Target model
 * and the attack and storage callbacks. setupSprites, or its alias initialize, binds the model,
 * builds the sprites with fixed offsets and applies the position. Each frame, updateAnimation
 * picks the sequence for the current direction and state. Looping states restart stateTime after
 * one full pass, and an attack plays once while the attacking flag is set. updatePosition converts
 * tile coordinates to screen space and shifts left-facing sprites 3 units further left.
 * onAttackHit spawns a hit effect near a building or placeable target.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.combat.Attack;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.IsoMath;

public class PirateHero extends Spell implements Updatable, AttackListener,StorageListener{

	public PirateHero(){	
		unitType = BuildingType.Hero_Pirate;
		skinId = com.badlogic.gdx.f.a.d.Hero_Pirate;			
		skinType = AssetCache.getSkinType(skinId);
		setType(unitType);
	}
	
	public void setupSprites(ClashGame game,Village vill, Target arher,p arherShadow, p[][] warrior,p arms,p legs,p glow){
		setModel(arher);		
		// The numeric arguments are fixed sprite and shadow offsets and sizes for this hero.
		initSprites(game, vill, warrior, arms, legs,glow, -33f, 62f, arherShadow, -17.5f, -12.50f,35f,25f);
		applyPosition();
				
	}
	
	public void setModel(Target arher){
		model = arher;
		// Setting the owner links the model back to this unit before onModelChanged runs.
		model.setOwner(this);
		onModelChanged();
	}
	
	public void applyPosition(){
		setType(model.getType());
		sprite.setOffset(-23f, -8f);
	}

	@Override
	public void updateAnimation(Placeable placeable) {	
		TroopState state = updateState(placeable);
		if(animation!=null){
			FrameAnimation seq = animation.getSequence(direction, state);
			if(state!=TroopState.ATTACK){
				if(seq!=null){
					k tex = (k)seq.getKeyFrame(stateTime);
					sprite.setRegion(tex);
					
					// Example: 8 frames of 0.1 s give 0.8 s; once stateTime passes 0.8 it returns
					// to 0, so walking and standing loop.
					if(stateTime>(seq.getFrameCount()*seq.getFrameDuration())){
						stateTime = 0;
					}	
				}			
			}else{
				// the attack sequence plays once and then clears the attacking flag
				if(seq!=null&&attacking){
					k tex = (k)seq.getKeyFrame(stateTime);
					sprite.setRegion(tex);
					
					if(stateTime>(seq.getFrameCount()*seq.getFrameDuration())){
						stateTime = 0;
						attacking = false;
					}	
				}
			}
		}	
		
	}

	@Override
	public void updatePosition(Placeable placeable) {
		float x = placeable.getX();
		float y = placeable.getY();
		
		float posX = IsoMath.tileToScreenX(x, y);
		float posY = IsoMath.tileToScreenY(x, y);
		// Left-facing directions use an x offset of -26 instead of -23.
		if(direction==Direction.LEFT_TOP||direction==Direction.LEFT_SIDE||direction==Direction.LEFT_BOTTOM)
			sprite.setOffset(-26f, -8f);
		else
			sprite.setOffset(-23f, -8f);	
		setPosition(posX, posY);
	}

	@Override
	public void onChanged(ResourceStorage arg0) {
		updateStorage(arg0);
		refreshDisplay();
	}

	@Override
	public void onEmpty(ResourceStorage arg0) {
		super.activate();
		SoundPlayer.playGem(assets.font68);
	}

	@Override
	public void onAttackStart(Attack event) {
		super.startAttack(event);
		
	}

	@Override
	public void onAttackEnd(Attack event) {
		finishAttack();
		
	}

	@Override
	public void onAttackFire(Attack event, AttackHit com) {		
		SoundPlayer.playGem(assets.font11);								
	}

	@Override
	public void onAttackHit(Attack event, AttackHit com) {
		StorageDefinition def = com.getTarget();		
		if(def!=null){
			BuildingType type = def.getType();
			float x=0,y=0;
			// Building hits are jittered by up to 20 units in x and 30 in y, so repeated hits do
			// not overlap exactly.
			if(type.isBuilding()){				
				Building building1 = (Building)def;
				float tileX = building1.getX();
				float tileY = building1.getY();
				x = IsoMath.tileToScreenX(tileX, tileY)+20*(float)Math.random();
				y = IsoMath.tileToScreenY(tileX, tileY)+30*(float)Math.random();
			}else if(type.isPlaceable()){
				Placeable obs = (Placeable)def;
				float tileX = obs.getX();
				float tileY = obs.getY();
				x = IsoMath.tileToScreenX(tileX, tileY);
				// For placeables, the y position is raised by the base value that assets gives for
				// that type.
				y = IsoMath.tileToScreenY(tileX, tileY)+assets.getBaseValue(type);
			}
			EffectManager.getInstance().spawnEffect(assets.nearHeroEffect, x, y, 0.60F, 1.20F, 1.0F, 0.0F, 0.3F);
		}
	}

	@Override
	public void update() {
		super.update();
	}
	

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p shadow, p[][] frames, p a, p b, p c) { setupSprites(game, village, unit, shadow, frames, a, b, c); }
}
