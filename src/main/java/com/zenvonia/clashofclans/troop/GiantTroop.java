/*
 * Runs the on-screen Giant troop, using the same setup and listener wiring as the other troops,
 * with these differences. Its frames go into animator. placeOnGrid turns tile coordinates into
 * screen coordinates and shifts animator2 by facing. The death effect appears only at high
 * graphics quality. On a hit against a building, onSkillHit plays a randomised impact effect. When
 * the owner's cooldown is ready, it also adds loot effects and a sound, so those repeat at most
 * once per cooldown for each owner.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.defense.Cooldown;
import com.zenvonia.clashofclans.defense.TimedOwner;
import com.zenvonia.clashofclans.battle.animation.Direction;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.model.skill.SkillEvent;
import com.zenvonia.clashofclans.model.skill.SkillListener;
import com.zenvonia.clashofclans.model.skill.SkillState;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.FrameAnimation;

public class GiantTroop extends TroopBase implements Updatable, SkillListener, StorageListener,
		BuildingListener {

	public GiantTroop() {
		super.troopType = BuildingType.Giant;
		super.skinType = d.Giant;
		super.skinFrames = AssetCache.getSkinType(super.skinType);
	}

	public void initSprites(ClashGame game, Village village, Target target,
			p[][] animationFrames, p exclaim, p shadow, p spark) {
		attachAnimation(target);
		// These are the Giant's own tuning values for the shared setup.
		setup(game, village, animationFrames, exclaim, shadow, spark, -17F, 54F, 0.5F);
		layoutSprites();
	}

	public void attachAnimation(Target attackTarget) {
		this.target = attackTarget;
		this.target.addListener(this);
		onAttach();
	}

	public void layoutSprites() {
		// After this call, target is the unit returned by getUnit(), and the troop listens to it
		// as well.
		attachAnimation(target.getUnit());
		animator2.setOffset(-32F, -20F);
	}

	@Override
	public void updateAnimationFrame(Placeable placeable) {
		TroopState animState = getState(placeable);
		if (animations != null) {
			FrameAnimation anim = animations.get(facing, animState);
			// Idle and walking states loop. The attack state draws only while attacking is true
			// and clears that flag after one cycle.
			if (animState != TroopState.ATTACK) {
				if (anim != null) {
					k frame = (k) anim.getFrame(animTime);
					animator.setRegion(frame);
					// For example, 6 frames of 0.1s reset animTime once it passes 0.6s.
					if (animTime > anim.getFrameCount() * anim.getFrameDuration()) {
						animTime = 0;
					}
				}
			} else {
				if (anim != null && attacking) {
					k frame = (k) anim.getFrame(animTime);
					animator.setRegion(frame);
					if (animTime > anim.getFrameCount() * anim.getFrameDuration()) {
						animTime = 0;
						attacking = false;
					}
				}
			}
		}
	}

	@Override
	public void placeOnGrid(Placeable placeable) {
		float x = placeable.getX();
		float y = placeable.getY();
		// IsoMath converts the tile position (x, y) into screen coordinates before the
		// facing-based offset is applied.
		float spX = IsoMath.tileToScreenX(x, y);
		float spY = IsoMath.tileToScreenY(x, y);
		if (this.facing == Direction.LEFT_TOP || this.facing == Direction.LEFT_SIDE
				|| this.facing == Direction.LEFT_BOTTOM) {
			// Left-facing sprites shift to -36, all others to -32. This is set before the sprite is
			// positioned.
			animator2.setOffsetX(-36F);
		} else {
			animator2.setOffsetX(-32F);
		}
		setPosition(spX, spY);
	}

	@Override
	public void onChanged(ResourceStorage storage) {
		updateHealthBar(storage);
		startHitFlash();
	}

	@Override
	public void onSpent(ResourceStorage storage) {
		clearFlash();
	}

	@Override
	public void onEmpty(ResourceStorage storage) {
		super.onDeath();
		SoundPlayer.playCoin(assets.giantDeadSound);
	}

	@Override
	public void onSceneEvent(Building building) {
	}

	@Override
	public void onSceneEnter(Building building) {
		village.getScreenManager().getEventBus().register(this);
	}

	@Override
	public void onLevel(BuildingLevel level) {
		onSceneEnter(level.getBuilding());
	}

	@Override
	public void spawnDeathEffect() {
		// At any quality other than HIGH_QUALITY, no death effect is spawned at all.
		if (village.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			Placeable placeable = getTarget();
			if (placeable != null) {
				BuildingType type = placeable.getType();
				float x = placeable.getX();
				float y = placeable.getY();
				// The asset table's base value for this placeable's type becomes the effect
				// height.
				float z = assets.getBaseValue(type);
				EffectManager manager = EffectManager.getInstance();
				manager.spawnEffect(x, y, z);
				// The second sprite sits 0.1 tiles across in x and y from the first effect, at the
				// same height.
				manager.createSpriteBase(x + .1F, y - .1F, z, 0.4F, .75f, 6);
			}
		}
	}

	// ------------------------------------------------------------
	// Skill listener --------------------------------------------
	@Override
	public void onStart(SkillState skillState) {
		super.spawnPlacementEffect(skillState);
	}

	@Override
	public void onFinish(SkillState skillState) {
		startAttack();
	}

	@Override
	public void onSkillStart(SkillState state, SkillEvent event) {
	}

	@Override
	public void onSkillHit(SkillState skillState, SkillEvent event) {
		// A null target does nothing, and only building types reach the effects.
		StorageDefinition storage = event.getTarget();
		if (storage != null) {
			BuildingType type = storage.getType();
			if (type.isBuilding()) {
				// The cast relies on isBuilding() meaning the storage is a Building.
				Building building = (Building) storage;
				float bX = building.getX();
				float bY = building.getY();

				// Math.random() falls in [0, 1), so the intensity lies in [0.6, 1.2); a roll of
				// 0.5 gives 0.9.
				float shakeIntensity = 0.6f * (float) Math.random() + 0.6f;

				EffectManager fx = EffectManager.getInstance();
				// The impact effect is for high quality only; the cooldown and loot logic below
				// runs at every quality.
				if (village.getQuality() == GraphicsQuality.HIGH_QUALITY)
					fx.spawnEffect(bX, bY, 40F, 1, -0.01f, 0.01f, 0f, 50f, shakeIntensity,
							shakeIntensity + 0.1f, 1.0f, 1.5f, shakeIntensity, 0.05f, 0.25f);

				Object targetObject = storage.getOwner();
				if (targetObject != null) {
					// A non-null owner is cast to TimedOwner, so an owner of any other class
					// throws ClassCastException here.
					Cooldown lootCooldown = ((TimedOwner) targetObject).getCooldown();
					if (lootCooldown != null && lootCooldown.isReady()) {
						// Resetting as soon as the cooldown is ready keeps further hits from
						// repeating the loot effects until it is ready again.
						lootCooldown.reset();
						ag sizeBlock = assets.getBuildingSize(type);
						// If this type has no size entry, both the loot effects and the sound are
						// skipped.
						if (sizeBlock != null) {
							if (village.getQuality() == GraphicsQuality.HIGH_QUALITY) {
								// About half of the qualifying hits spawn this particle.
								boolean isGold = (Math.random() > 0.5f);
								if (isGold) {
									float spX = IsoMath.tileToScreenX(bX, bY);
									float spY = IsoMath.tileToScreenY(bX, bY);

									// spawn at a random spot within the building's size
									fx.spawnParticle(bX, bY, 0,
											(float) (Math.random() - 0.5D) * sizeBlock.g + spX,
											(float) (Math.random() - 0.5D) * sizeBlock.h + spY, 0,
											1f, 0.5f);
								}

								// The tile position is jittered by up to half a tile on each axis,
								// and the height by 0 to 20.
								fx.spawnEffect(1, bX + (float) (Math.random() - 0.5f),
										bY + (float) (Math.random() - 0.5f), 0f + (float) Math
												.random() * 20f, 2, 1f,
										1.5f, -100f,
										100f,
										0.6f, 0.8f, 0.2f,
										0.4f, 0.2f,
										0.0f, 0.6f
								);
							}
							// The sound plays at every graphics quality, as long as the cooldown
							// was ready and the size entry exists.
							SoundPlayer.playCoin(assets.giantHitSound);
						}
					}
				}
			}
		}
	}

	@Override
	public void update() {
		super.update();
	}

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initSprites(game, village, unit, frames, a, b, c); }
}
