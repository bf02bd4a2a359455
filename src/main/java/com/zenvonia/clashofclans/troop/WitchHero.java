/*
 * Drives a witch hero built on `Spell` that follows a `Target` held as `heroAi`. `initialize` must
 * register with that target before `placeSprite` copies the target's type over the type set in the
 * constructor. An attack plays a sound, then draws a beam from the hero's screen position and a
 * witch effect from a facing-adjusted tile point toward the target. A hit spawns a region effect
 * at the target's screen position raised by a height value, with a particle burst added only at
 * high quality. Storage events refresh the health bar, or call `activate` and play the death sound
 * when empty.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;

public class WitchHero extends Spell implements Updatable, AttackListener,
		StorageListener {

	public WitchHero() {
		troopType = BuildingType.Hero_Witch;
		unitId = com.badlogic.gdx.f.a.d.Hero_Witch;
		unitFrames = AssetCache.getUnitFrames(unitId);
		setType(BuildingType.Hero_Witch);
	}

	/**
	 * `setHeroAi` must come first, because `placeSprite` reads `heroAi`. The shadow box is 35 ×
	 * 25, offset by (-17.5, -12.5).
	 */
	public void initialize(ClashGame game, Village village, Target ai,
			p shadow, p[][] frames, p body,
			p head, p attack) {
		setHeroAi(ai);
		setup(game, village, frames, body, head, attack, -33, 65, shadow,
				-17.5f, -12.5f, 35, 25);
		placeSprite();
	}

	/**
	 * `ai` must be non-null. Registering routes its attack and storage events to this hero.
	 */
	public void setHeroAi(Target ai) {
		heroAi = ai;
		heroAi.addListener(this);
		this.onAttach();
	}

	/**
	 * Uses the passed placeable, not the field, for the position. Left-facing directions use X
	 * offset -30 and others -25, with Y fixed at -7.
	 */
	@Override
	public void updatePosition(Placeable heroAi) {

		float fx = heroAi.getX();
		float fy = heroAi.getY();
		float screenX = IsoMath.tileToScreenX(fx, fy);
		float screenY = IsoMath.tileToScreenY(fx, fy);
		if (facing == Direction.LEFT_TOP || facing == Direction.LEFT_SIDE
				|| facing == Direction.LEFT_BOTTOM) {
			sprite.setOffset(-30, -7);
		} else {
			sprite.setOffset(-25, -7);
		}
		this.setPosition(screenX, screenY);
	}

	/**
	 * Replaces the constructor's Hero_Witch type with the AI's type. The offset matches
	 * right-facing placement.
	 */
	public void placeSprite() {
		this.setType(heroAi.getType());
		sprite.setOffset(-25, -7);

	}

	/**
	 * Each storage change refreshes the health bar and clears the current shake.
	 */
	@Override
	public void onChanged(ResourceStorage storage) {
		updateHealthBar(storage);
		clearCurrentShake();
	}

	@Override
	public void onBeginAttack(AttackEvent event) {
		super.spawnPlacementEffect(event);
	}

	@Override
	public void onEndAttack(AttackEvent event) {
		startAttack();
	}

	/**
	 * An empty storage calls `Spell`'s `activate`, then plays the witch death sound.
	 */
	@Override
	public void onEmpty(ResourceStorage storage) {
		super.activate();
		SoundPlayer.playGem(assets.witchDeathSound);
	}

	@Override
	public void drawAttackEffect(AttackEvent event, AttackHit info) {
		// The attack sound plays before the target check, so it sounds even when the hit has no
		// target.
		SoundPlayer.playGem(assets.witchAttackSound);

		float fx = heroAi.getX();
		float fy = heroAi.getY();
		float audioPan = 6.0f;
		float adjustX = 0;
		float adjustY = 0;

		updateFrame();
		// Per-facing launch offsets. For example, LEFT_SIDE at (12, 8) starts at (11.5, 7.3) with
		// `audioPan` 23, and a facing not listed keeps offset 0 and `audioPan` 6.
		switch (facing) {
		case RIGHT_TOP:
			adjustX = 0.0f;
			adjustY = 0.2f;
			audioPan = 27;
			break;
		case RIGHT_BOTTOM:
			adjustX = 0.5f;
			adjustY = -0.1f;
			audioPan = 27.0f;
			break;
		case RIGHT_SIDE:
			adjustX = 0.4f;
			adjustY = -0.2f;
			audioPan = 34;
			break;
		case LEFT_TOP:
			adjustX = -0.4f;
			adjustY = -0.4f;
			audioPan = 27;
			break;
		case LEFT_SIDE:
			adjustX = -0.5f;
			adjustY = -0.7f;
			audioPan = 23;
			break;
		case LEFT_BOTTOM:
			adjustX = -0.5f;
			adjustY = -0.1f;
			audioPan = 13;
			break;
		}
		// adjust these values for the attack effect

		float startX = fx + adjustX;
		float startY = fy + adjustY;

		// Converts milliseconds to seconds, so 400 becomes 0.4.
		float duration = (float) info.getDuration() / 1000.0f;

		StorageDefinition definition = info.getTarget();
		if (definition != null) {
			BuildingType type = definition.getBuildingType();

			boolean isTroop = false;

			float targetX, targetY;
			float targetValue = 0;
			// Buildings are sized by their level-one value and troops by their base value. Any
			// other type aims at (0, 0) with value 0, and the effects are still spawned.
			if (type.isBuilding()) {
				Building building = (Building) definition;
				targetX = building.getX();
				targetY = building.getY();
				targetValue = assets.getLevelOneValue(type);
				isTroop = false;
			} else if (type.isTroop()) {
				Placeable troop = (Placeable) definition;
				targetX = troop.getX();
				targetY = troop.getY();
				targetValue = assets.getBaseValue(type);
				isTroop = true;
			} else {
				targetX = 0;
				targetY = 0;
			}

			// the beam starts at the hero's unadjusted position
			float heroX = IsoMath.tileToScreenX(fx, fy);
			float heroY = IsoMath.tileToScreenY(fx, fy);
			EffectManager effects = EffectManager.getInstance();
			effects.spawnBeam(this.assets.witchEffectRegion, heroX, heroY,
					0.6f, 3, 1, 0, 0.4f);
			// The `isTroop` flag tells the effect manager which kind of target it is aiming at.
			effects.spawnWitchEffect(startX, startY, audioPan, targetX, targetY,
					targetValue, duration, 0, isTroop, info);
		}
	}

	@Override
	public void onAttackHit(AttackEvent event, AttackHit info) {
		// spawn the effect at the destination.
		StorageDefinition definition = info.getTarget();
		// Converts the target's tile position to screen space, then raises Y by the height value
		// (level-one for buildings, base for troops, else 0). For example, a height of 30 lifts Y
		// by 30, and the region effect sits 5 left of and 10 above that point.
		if (definition != null) {
			float x, y;
			x = definition.getX();
			y = definition.getY();

			float offsetX = IsoMath.tileToScreenX(x, y);
			float offsetY = IsoMath.tileToScreenY(x, y);

			float heightOffset = 0;
			BuildingType type = definition.getBuildingType();
			if (type.isBuilding()) {
				heightOffset = assets.getLevelOneValue(type);
			} else if (type.isTroop()) {
				heightOffset = assets.getBaseValue(type);
			}
			offsetY = offsetY + heightOffset;

			EffectManager effectManager = EffectManager.getInstance();
			// The burst is added only at HIGH_QUALITY; the region effect and hit sound play at
			// every quality.
			if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
				effectManager
						.spawnBurst(1, x, y, 10, 1, -1, 1, 10, 50, 2, 2, 1.0f,
								1.3f, 1.0f, 0, 0.8f);
			}
			effectManager.spawnRegionEffect(assets.witchHitRegion, x, y, 0,
					offsetX - 5, offsetY + 10, 1.5f, 0.06f);
			SoundPlayer.playGem(assets.witchHitSound);
		}
	}

	@Override
	public void update() {
		super.update();
	}
}
