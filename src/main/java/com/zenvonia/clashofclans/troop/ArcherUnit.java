/*
 * Drives an archer troop's sprite, effects and sounds from the events of the target it is bound
 * to. `initialize` must run in order: it binds the target and registers this unit as its listener,
 * runs the shared `setup`, then applies the target's level and sprite offset. Attack events play
 * the attack animation and spawn a hit effect whose launch point and pan depend on `facing`.
 * Storage events update the health bar, reset the attack, or run the death sequence. The
 * base-class fields `target`, `facing`, `attackTimer` and `attacking` are shared between these
 * callbacks.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackHit;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.scene.FrameAnimation;

public class ArcherUnit extends TroopBase implements Updatable, AttackListener,
		StorageListener, BuildingListener {

	/**
	 * Sets the troop type and unit id, and loads the frame set from the asset cache at
	 * construction, before any `initialize` call.
	 */
	public ArcherUnit() {
		troopType = BuildingType.Archer;
		unitId = com.badlogic.gdx.f.a.d.Archer;
		unitFrames = AssetCache.getUnitFrames(unitId);
		dualAttack = true;
	}

	/**
	 * `setAttackState` must come before `placeSprite`, because `placeSprite` reads the target's
	 * level. The numbers -24, 42 and 0.5f go to the shared `setup` unchanged.
	 */
	public void initialize(ClashGame game, Village village,
			Target target, p[][] unitFrames,
			p shadow, p sprite, p bullet) {
		setAttackState(target);
		setup(game, village, unitFrames, shadow, sprite, bullet, -24, 42, 0.5f);
		placeSprite();
	}

	/**
	 * The target must be non-null, since it is dereferenced at once. Registering here routes the
	 * target's attack and storage callbacks to this unit.
	 */
	public void setAttackState(Target target) {
		this.target = target;
		this.target.addListener(this);
		this.onAttach();
	}

	/**
	 * Applies the target's current level through `onLevelChanged`, then fixes the sprite offset at
	 * (-20, -11).
	 */
	public void placeSprite() {
		this.onLevelChanged(this.target.getBuildingLevel());
		this.sprite.setOffset(-20, -11);

	}

	/**
	 * Outside the attack state the animation loops: once `attackTimer` passes duration times speed
	 * (0.8 × 1.0 = 0.8, for example), it wraps to 0. In the attack state, frames advance only
	 * while `attacking` is true, and finishing clears that flag, so each attack plays once. With
	 * no animation for this facing and state, the sprite is left unchanged.
	 */
	@Override
	public void updateAttackFrame(Placeable target) {
		TroopState state = stateOf(target);
		if (attackAnimations != null) {
			FrameAnimation anim = attackAnimations.getAnimation(facing, state);
			if (state != TroopState.ATTACK) {
				if (anim != null) {
					k frame = (k) anim.getKeyFrame(attackTimer);
					sprite.setRegion(frame);
					if (attackTimer > (anim.getDuration() * anim.getSpeed())) {
						attackTimer = 0;
					}
				}
			} else if (anim != null && attacking) {
				k frame = (k) anim.getKeyFrame(attackTimer);
				sprite.setRegion(frame);
				if (attackTimer > (anim.getDuration() * anim.getSpeed())) {
					attackTimer = 0;
					attacking = false;
				}
			}

		}
	}

	@Override
	public void onAttackHit(AttackEvent event, AttackHit info) {
		super.spawnHitSparks(info);
		SoundPlayer.playSound(this.assets.archerHitSound);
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
	 * The launch point is the target's tile position plus a per-facing offset. For example,
	 * RIGHT_SIDE at (10, 5) gives (10.2, 5.4) with `audioPan` 16, and a facing not listed keeps an
	 * offset of 0 and `audioPan` 6.
	 */
	@Override
	public void drawAttackEffect(AttackEvent event, AttackHit info) {
		float fx = target.getX();
		float fy = target.getY();
		float adjustX = 0;
		float adjustY = 0;
		float audioPan = 6.0f;
		ensureTarget();
		switch (facing) {
		case RIGHT_TOP:
			adjustX = -0.20f;
			adjustY = 0.5f;
			audioPan = 2.0f;
			break;
		case RIGHT_BOTTOM:
			adjustX = 0.10f;
			adjustY = 0.3f;
			audioPan = 10.0f;
			break;
		case RIGHT_SIDE:
			adjustX = 0.2f;
			adjustY = 0.4f;
			audioPan = 16.0f;
			break;
		case LEFT_TOP:
			adjustX = -0.25f;
			adjustY = 0.1f;
			audioPan = 10.0f;
			break;
		case LEFT_SIDE:
			adjustX = -0.15f;
			adjustY = -0.15f;
			audioPan = 16.0f;
			break;
		case LEFT_BOTTOM:
			adjustX = -0.20f;
			adjustY = -0.20f;
			audioPan = 10.0f;
			break;
		}
		fx = fx + adjustX;
		fy = fy + adjustY;

		// Converts the hit duration from milliseconds to seconds, so 500 becomes 0.5.
		float duration = (float) info.getDuration() / 1000.0f;
		int effectType = 0;
		// Targets above level 3 use effect type 1, so level 3 still gets type 0.
		if (target.getBuildingLevel().getLevel() > 3) {
			effectType = 1;
		} else {
			effectType = 0;
		}
		// With no hit target, neither an effect nor a sound is produced. A type that is neither a
		// building nor a troop gets no effect, but the attack sound still plays.
		StorageDefinition definition = info.getTarget();
		if (definition != null) {
			BuildingType type = definition.getBuildingType();
			float screenX, screenY;
			if (type.isBuilding()) {
				Building building = (Building) definition;
				float offsetX = 0;
				float offsetY = 0;
				// walls are hit at their exact position, other buildings with a little scatter
				if (building.getRegistry() != BuildingRegistry.Wall) {
					// `Math.random()` lies in [0, 1), so each scatter component lies in [-0.15,
					// 0.15) tiles.
					offsetX = (float) (Math.random() - 0.5) * 0.3f;
					offsetY = (float) (Math.random() - 0.5) * 0.3f;
				}
				screenX = building.getX();
				screenY = building.getY();
				// Buildings are sized by their level-one value and troops by their base value. The
				// last argument is false here and true in the troop branch.
				float targetValue = assets.getLevelOneValue(type);
				EffectManager.getInstance().spawnHitEffect(effectType, fx, fy,
						audioPan, screenX + offsetX, screenY + offsetY,
						targetValue, duration, -200, info, false);

			} else if (type.isTroop()) {
				Placeable troop = (Placeable) definition;
				screenX = troop.getX();
				screenY = troop.getY();
				float attackValue = assets.getBaseValue(type);
				EffectManager.getInstance().spawnHitEffect(effectType, fx, fy,
						audioPan, screenX, screenY, attackValue, duration,
						-200, info, true);
			}
			SoundPlayer.playSound(assets.archerAttackSound);

		}

	}

	/**
	 * Every storage change refreshes the health bar and starts a hit flash.
	 */
	@Override
	public void onChanged(ResourceStorage storage) {
		updateHealthBar(storage);
		startHitFlash();
	}

	@Override
	public void onSpent(ResourceStorage storage) {
		resetAttack();
	}

	/**
	 * An empty storage runs the base death handling, then plays the archer's death sound.
	 */
	@Override
	public void onEmpty(ResourceStorage storage) {
		super.onDeath();
		SoundPlayer.playSound(this.assets.archerDeadSound);
	}

	@Override
	public void update() {

		super.update();
	}

	@Override
	public void onSpawn(Building building) {

	}

	/**
	 * Registers this unit with the screen manager's event bus once the building is deployed.
	 */
	@Override
	public void onDeployed(Building building) {
		game.getScreenManager().getEventBus().addListener(this);
	}

	/**
	 * `level` must be non-null; only its numeric level reaches `applyLevel`.
	 */
	@Override
	public void onLevelChanged(BuildingLevel level) {
		applyLevel(level.getLevel());

	}

}
