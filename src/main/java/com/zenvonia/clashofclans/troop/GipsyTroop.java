/*
 * Runs the on-screen Gipsy troop with the same setup and listener wiring as the other troops; the
 * constructor also sets dualAttack. Its ranged attack has two halves. onSkillStart launches a
 * trail from a facing-dependent point near the troop toward the event's target, using the event
 * duration as the flight time. onSkillHit later spawns an impact at the target's screen position
 * and plays the hit sound. In both halves, the frame set depends on whether the unit's level is at
 * most 2. Death effects appear only at high graphics quality.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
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

public class GipsyTroop extends TroopBase implements Updatable, SkillListener, StorageListener,
		BuildingListener {

	public GipsyTroop() {
		super.troopType = BuildingType.Gipsy;
		super.skinType = d.Gipsy;
		super.skinFrames = AssetCache.getSkinType(super.skinType);

		// This is the only troop here that sets dualAttack.
		super.dualAttack = true;
	}

	public void initSprites(ClashGame game, Village village, Target target,
			p[][] animationFrames, p exclaim, p shadow, p spark) {
		attachAnimation(target);
		// These are the Gipsy's own tuning values for the shared setup.
		setup(game, village, animationFrames, exclaim, shadow, spark, -25F, 55F, 0.5F);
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
		animator2.setOffset(-34F, -20F);
	}

	@Override
	public void updateAnimationFrame(Placeable placeable) {
		TroopState animState = getState(placeable);
		if (animations != null) {
			FrameAnimation anim = animations.get(facing, animState);
			// Idle states loop. The attack state draws only while attacking is true and stops
			// after one full cycle.
			if (animState != TroopState.ATTACK) {
				if (anim != null) {
					k frame = (k) anim.getFrame(animTime);
					animator.setRegion(frame);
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
		float spX = IsoMath.tileToScreenX(x, y);
		float spY = IsoMath.tileToScreenY(x, y);
		// Left-facing sprites use an x offset of -25, and all other facings use -34. The offset is
		// set before setPosition.
		if (this.facing == Direction.LEFT_TOP || this.facing == Direction.LEFT_SIDE
				|| this.facing == Direction.LEFT_BOTTOM) {
			animator2.setOffsetX(-25F);
		} else {
			animator2.setOffsetX(-34F);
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
		// The shared death handling runs before the death sound.
		super.onDeath();
		SoundPlayer.playCoin(assets.gipsyDeadSound);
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
		// Outside HIGH_QUALITY, no death effect is spawned.
		if (village.getQuality() == GraphicsQuality.HIGH_QUALITY) {
			Placeable placeable = getTarget();
			if (placeable != null) {
				BuildingType type = placeable.getType();
				float x = placeable.getX();
				float y = placeable.getY();
				float z = assets.getBaseValue(type);
				EffectManager manager = EffectManager.getInstance();
				manager.spawnEffect(x, y, z);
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
		// These defaults stand if the switch below does not change them.
		float wX = -0.15f;
		float wY = 0.1f;
		float wZ = 6f;
		// The launch point starts from the target's position as read here, before ensureTarget
		// runs.
		float tX = target.getX();
		float tY = target.getY();

		ensureTarget();
		// launch offset and height depend on the facing
		switch (this.facing) {

		case LEFT_TOP:
			wX = -0.25f;
			wZ = 10;
			break;

		case LEFT_SIDE:
			wX = -0.15f;
			wZ = 10;
			wY = -0.15f;

			break;

		case LEFT_BOTTOM:
			wX = -0.2f;
			wZ = 8;
			wY = -0.2f;
			break;

		case RIGHT_TOP:
			wX = 0.2f;
			wZ = 12;
			wY = 0.2f;
			break;

		case RIGHT_SIDE:
			wX = 0.3f;
			wZ = 25;
			wY = 0.2f;
			break;

		case RIGHT_BOTTOM:
			wX = 0.1f;
			wZ = 8;
			wY = 0.4f;
			break;

		// For any other facing, the x and y shifts become 0, but wZ keeps its default of 6.
		default:
			wX = 0.0f;
			wY = 0.0f;
			break;
		}

		// For example, RIGHT_SIDE with the target at (10, 12) launches from (10.3, 12.2) at height
		// 25.
		float oX = tX + wX;
		float oY = tY + wY;

		// The event duration is converted from milliseconds to seconds, so 500 ms gives a flight
		// time of 0.5.
		float timeToTarget = event.getDurationMs() / 1000.0F;
		float eZ = 0f;

		StorageDefinition definition = event.getTarget();

		BuildingType eType = definition.getType();
		float oZ = 0f;
		float heightOffset = 0f;
		boolean oSky = false;

		// A building target takes its height offset from the level-one value, and a placeable from
		// the base value; only placeables set oSky. Any other type leaves oZ, eZ and heightOffset
		// at 0.
		if (eType.isBuilding()) {
			Building eTarget = (Building) definition;
			oZ = eTarget.getX();
			eZ = eTarget.getY();
			heightOffset = assets.getLevelOneValue(eType);
			oSky = false;
		} else if (eType.isPlaceable()) {
			Placeable eTarget = (Placeable) definition;
			oZ = eTarget.getX();
			eZ = eTarget.getY();
			heightOffset = assets.getBaseValue(eType);
			oSky = true;
		}

		p[] targetShadow;
		// Levels 1 and 2 use the first shadow frame set, and level 3 and above use the second.
		if (target.getUnit().getLevel().getValue() <= 2) {
			targetShadow = assets.cloudShadowFrames;
		} else {
			targetShadow = assets.cloudShadowFrames2;
		}

		EffectManager.getInstance().spawnTrail(targetShadow, oX, oY, wZ, oZ, eZ, heightOffset, timeToTarget,
				0.0f, oSky, event);
	}

	@Override
	public void onSkillHit(SkillState skillState, SkillEvent event) {

		StorageDefinition storage = event.getTarget();
		if (storage != null) {
			float tX = storage.getX();
			float tY = storage.getY();

			// The impact is placed at the target's screen position and then raised by the type's
			// height value below.
			float oX = IsoMath.tileToScreenX(tX, tY);
			float oY = IsoMath.tileToScreenY(tX, tY);

			BuildingType type = storage.getType();
			if (type.isBuilding()) {
				oY += assets.getLevelOneValue(type);

			} else if (type.isPlaceable()) {
				oY += assets.getBaseValue(type);
			}

			p[] targetShadow;
			// The same level split picks the impact frames: at most 2 uses impactFrames, and
			// otherwise impactFrames2.
			if (target.getUnit().getLevel().getValue() <= 2) {
				targetShadow = assets.impactFrames;
			} else {
				targetShadow = assets.impactFrames2;
			}

			// The screen x is shifted 5 left, and the tile position is passed through unchanged.
			EffectManager.getInstance().spawnShadow(targetShadow, tX - 0.0f, tY - 0.0f, 0.0f,
					oX - 5.f, oY, 1.0f, 0.08f);

			// No sound plays for a null target, because this whole block is skipped.
			SoundPlayer.playCoin(assets.gipsyHitSound);
		}
	}

	@Override
	public void update() {
		super.update();
	}

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initSprites(game, village, unit, frames, a, b, c); }
}
