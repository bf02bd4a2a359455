/*
 * Runs the on-screen Fishman troop. The constructor sets its troop and skin types and loads skin
 * frames from AssetCache. initSprites then attaches the troop to a Target, runs the shared setup
 * and lays out animator2. After that, callbacks drive everything: storage events update health,
 * flash and death, skill events trigger placement, attack and hit feedback, and building events
 * register the troop on the village event bus. updateAnimationFrame chooses a frame by facing and
 * state, looping idle motion but playing an attack only once.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.world.Target;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.unit.Placeable;
import com.zenvonia.clashofclans.model.skill.SkillEvent;
import com.zenvonia.clashofclans.model.skill.SkillListener;
import com.zenvonia.clashofclans.model.skill.SkillState;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.engine.scene.FrameAnimation;

public class FishmanTroop extends TroopBase implements Updatable, SkillListener, StorageListener,
		BuildingListener {

	/**
	 * skinType is assigned before the AssetCache lookup because that lookup reads super.skinType.
	 */
	public FishmanTroop() {
		super.troopType = BuildingType.Fishman;
		super.skinType = d.Fishman;
		super.skinFrames = AssetCache.getSkinType(super.skinType);
	}

	public void initSprites(ClashGame game, Village village, Target target,
			p[][] animationFrames, p exclaim, p shadow, p spark) {
		// attachAnimation must run first, because layoutSprites later reads target and would fail
		// on a null field.
		attachAnimation(target);
		// These are this troop's own tuning values for the shared setup; the other troops pass
		// different numbers.
		setup(game, village, animationFrames, exclaim, shadow, spark, -22F, 38F, 0.5F);
		layoutSprites();
	}

	public void attachAnimation(Target attackTarget) {
		this.target = attackTarget;
		// Subscribes this troop to the target, so the target's callbacks reach the overrides
		// below.
		this.target.addListener(this);
		onAttach();
	}

	public void layoutSprites() {
		// Re-attaches to the target's unit. After this call, target holds getUnit()'s result
		// instead of the Target given to initSprites, and the troop listens to that unit as well.
		attachAnimation(target.getUnit());
		animator2.setOffset(-20F, -8F);
	}

	@Override
	public void updateAnimationFrame(Placeable placeable) {
		// This troop draws its frames into animator2, while the Giant and Gipsy troops use
		// animator.
		TroopState animState = getState(placeable);
		if (animations != null) {
			FrameAnimation anim = animations.get(facing, animState);
			if (animState != TroopState.ATTACK) {
				if (anim != null) {
					k frame = (k) anim.getFrame(animTime);
					animator2.setRegion(frame);
					// The cycle length is frame count times frame duration: 8 frames of 0.1s reset
					// animTime once it passes 0.8s.
					if (animTime > anim.getFrameCount() * anim.getFrameDuration()) {
						animTime = 0;
					}
				}
			} else {
				// Attack frames are drawn only while attacking is true, so the attack state holds
				// its last frame until attacking is set again.
				if (anim != null && attacking) {
					k frame = (k) anim.getFrame(animTime);
					animator2.setRegion(frame);
					if (animTime > anim.getFrameCount() * anim.getFrameDuration()) {
						animTime = 0;
						// Clearing the flag ends the attack after a single pass instead of looping
						// it.
						attacking = false;
					}
				}
			}
		}
	}

	@Override
	public void onChanged(ResourceStorage storage) {
		// Any storage change refreshes the health bar and starts the hit flash; onSpent clears the
		// flash again.
		updateHealthBar(storage);
		startHitFlash();
	}

	@Override
	public void onSpent(ResourceStorage storage) {
		clearFlash();
	}

	@Override
	public void onEmpty(ResourceStorage storage) {
		// The shared death handling runs before the death sound plays.
		super.onDeath();
		SoundPlayer.playSound(assets.fishmanDeadSound);
	}

	@Override
	public void onSceneEvent(Building building) {
	}

	@Override
	public void onSceneEnter(Building building) {
		// onLevel also lands here, so a level event registers the troop on the event bus too.
		village.getScreenManager().getEventBus().register(this);
	}

	@Override
	public void onLevel(BuildingLevel level) {
		onSceneEnter(level.getBuilding());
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
	public void onSkillStart(SkillState skillState, SkillEvent event) {
	}

	@Override
	public void onSkillHit(SkillState skillState, SkillEvent event) {
		// Sparks come from the event itself, and then the attack sound plays.
		super.spawnHitSparks(event);
		SoundPlayer.playSound(assets.fishmanAttackSound);
	}

	@Override
	public void update() {
		super.update();
	}

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initSprites(game, village, unit, frames, a, b, c); }
}
