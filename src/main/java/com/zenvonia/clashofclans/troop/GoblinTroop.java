/*
 * Runs the on-screen Goblin troop, with the same setup and listener wiring as the other troops.
 * The constructor sets the troop and skin types and loads the skin frames. initSprites attaches
 * the target, runs the shared setup and places animator2. placeOnGrid turns tile coordinates into
 * screen coordinates and shifts animator2 by facing. Storage callbacks drive health, the hit flash
 * and death. Skill callbacks cover the placement effect, the start of the attack and the hit
 * sound, with no visual effect on a hit.
 */
package com.zenvonia.clashofclans.troop;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.animation.Direction;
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
import com.zenvonia.clashofclans.util.IsoMath;

public class GoblinTroop extends TroopBase implements Updatable, SkillListener, StorageListener,
		BuildingListener {

	public GoblinTroop() {
		super.troopType = BuildingType.Goblin;
		super.skinType = d.Goblin;
		// The lookup reads skinType, so that field must be assigned first.
		super.skinFrames = AssetCache.getSkinType(super.skinType);
	}

	public void initSprites(ClashGame game, Village village, Target target,
			p[][] animationFrames, p exclaim, p shadow, p spark) {
		attachAnimation(target);
		// These are the Goblin's own tuning values for the shared setup.
		setup(game, village, animationFrames, exclaim, shadow, spark, -22F, 35F, 0.5F);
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
		// This matches the non-left offset that placeOnGrid applies, so the layout starts as
		// right-facing.
		animator2.setOffset(-13F, -5F);
	}

	@Override
	public void placeOnGrid(Placeable placeable) {
		float x = placeable.getX();
		float y = placeable.getY();
		// The tile position is converted to screen coordinates before the offset is chosen.
		float spX = IsoMath.tileToScreenX(x, y);
		float spY = IsoMath.tileToScreenY(x, y);
		if (this.facing == Direction.LEFT_TOP || this.facing == Direction.LEFT_SIDE
				|| this.facing == Direction.LEFT_BOTTOM) {
			// Left-facing sprites shift to -22, all others to -13. This is set before
			// setPosition.
			animator2.setOffset(-22F, -5F);
		} else {
			animator2.setOffset(-13F, -5F);
		}
		setPosition(spX, spY);
	}

	@Override
	public void onChanged(ResourceStorage storage) {
		// Any storage change refreshes the health bar and starts the hit flash; onSpent clears it.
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
		SoundPlayer.playSound(assets.goblinDeadSound);
	}

	@Override
	public void onSceneEvent(Building building) {
	}

	@Override
	public void onSceneEnter(Building building) {
		// onLevel also lands here, so level events register the troop on the event bus too.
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
		// When the skill finishes, the attack starts.
		startAttack();
	}

	@Override
	public void onSkillStart(SkillState skillState, SkillEvent event) {
	}

	@Override
	public void onSkillHit(SkillState skillState, SkillEvent event) {
		// A hit only plays the sound, and nothing is spawned.
		SoundPlayer.playSound(assets.goblinAttackSound);
	}

	@Override
	public void update() {
		super.update();
	}

    /** The view factory's form of the setup. */
    public void initialize(ClashGame game, Village village, Target unit, p[][] frames, p a, p b, p c) { initSprites(game, village, unit, frames, a, b, c); }
}
