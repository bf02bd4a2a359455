/*
 * Drives a P.E.K.K.A troop's sprite and sounds from its bound target, in the same order as the
 * other troops: bind the target and listen to it, run `setup` with the sword sprite, then apply
 * the level and body offset. Unlike the archer, it draws no projectile. Hits show only as sparks
 * and a sound played through `playCoin`. `placeOnGrid` mirrors the body's horizontal offset for
 * left-facing directions. A smoke-and-spark death effect is spawned only at high graphics quality.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.graphics.g2d.k;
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
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.engine.scene.FrameAnimation;

public class PekkaUnit extends TroopBase implements Updatable, AttackListener,
		StorageListener, BuildingListener {

	public PekkaUnit() {
		troopType = BuildingType.PEKKA;
		unitId = com.badlogic.gdx.f.a.d.Pekka;
		unitFrames = AssetCache.getUnitFrames(unitId);
	}

	/**
	 * `setAttackState` must run first, since `placeSprite` reads the target's level. The values
	 * -20, 52 and 0.5f are passed straight to `setup`.
	 */
	public void initialize(ClashGame game, Village village,
			Target target, p[][] unitFrames,
			p shadow, p sprite, p sword) {
		setAttackState(target);
		setup(game, village, unitFrames, shadow, sprite, sword, -20, 52, 0.5f);

		placeSprite();
	}

	/**
	 * The target must be non-null. Registering makes this unit receive its attack and storage
	 * callbacks.
	 */
	public void setAttackState(Target target) {
		this.target = target;
		this.target.addListener(this);
		this.onAttach();
	}

	/**
	 * The -28 horizontal offset set here is the one `placeOnGrid` keeps for right-facing
	 * directions.
	 */
	public void placeSprite() {
		this.onLevelChanged(this.target.getBuildingLevel());
		this.bodySprite.setOffset(-28, -17);
	}

	/**
	 * Non-attack animations loop by wrapping `attackTimer` to 0 past duration times speed. The
	 * attack animation plays once per set of the `attacking` flag.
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

	/**
	 * Converts the tile position to isometric screen coordinates and picks the body's horizontal
	 * offset from `facing`. Only the X offset is set here.
	 */
	@Override
	public void placeOnGrid(Placeable troop) {
		float fx = troop.getX();
		float fy = troop.getY();
		float screenX = IsoMath.tileToScreenX(fx, fy);
		float screenY = IsoMath.tileToScreenY(fx, fy);
		// Left-facing bodies are shifted to -49 and all others to -28.
		if (this.facing == Direction.LEFT_TOP || facing == Direction.LEFT_SIDE
				|| facing == Direction.LEFT_BOTTOM) {
			bodySprite.setOffsetX(-49.0f);
		} else {
			bodySprite.setOffsetX(-28.0f);
		}
		this.setPosition(screenX, screenY);
	}

	/**
	 * Each storage change refreshes the health bar and starts a hit flash.
	 */
	@Override
	public void onChanged(ResourceStorage storage) {
		updateHealthBar(storage);
		startHitFlash();
	}

	@Override
	public void onSpawn(Building building) {

	}

	@Override
	public void onSpent(ResourceStorage storage) {
		resetAttack();
	}

	/**
	 * An empty storage runs the base death handling, then plays the death sound.
	 */
	@Override
	public void onEmpty(ResourceStorage storage) {
		super.onDeath();
		SoundPlayer.playCoin(this.assets.pekkaDeathSound);
	}

	@Override
	public void update() {

		super.update();
	}

	/**
	 * Runs only at HIGH_QUALITY and with a non-null target. Smoke is spawned at the target's tile
	 * and sparks slightly beside it; for example, a target at (4, 7) gets sparks at (4.1, 6.9),
	 * both sized by the target type's base value.
	 */
	@Override
	public void spawnDeathEffect() {
		if (this.game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			Placeable target = this.getTarget();
			if (target != null) {
				float fx = target.getX();
				float fy = target.getY();
				float tileSize = assets.getBaseValue(target.getBuildingType());
				EffectManager.getInstance().spawnSmoke(fx, fy, tileSize);
				EffectManager.getInstance().spawnSparks(fx + 0.1f, fy - 0.1f,
						tileSize, 0.4f, 0.75f, 6);
			}
		}
	}

	/**
	 * Registers this unit with the screen manager's event bus once the building is deployed.
	 */
	@Override
	public void onDeployed(Building building) {
		game.getScreenManager().getEventBus().addListener(this);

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
	 * Leaves this hook empty, so no projectile is drawn; hits appear only through `onAttackHit`.
	 */
	@Override
	public void drawAttackEffect(AttackEvent event, AttackHit info) {
	}

	@Override
	public void onAttackHit(AttackEvent event, AttackHit info) {
		super.spawnHitSparks(info);
		SoundPlayer.playCoin(this.assets.pekkaHitSound);
	}

	/**
	 * `level` must be non-null; its numeric level is handed to `applyLevel`.
	 */
	@Override
	public void onLevelChanged(BuildingLevel level) {
		applyLevel(level.getLevel());

	}

}
