/*
 * Draws and animates an archer tower from the tower data it is bound to. setOwner binds that data
 * and registers this object on its event, alert and timer sources; setupSprites then loads the
 * base frames and top frames and sizes the actor. Each tick, one of the update methods advances
 * the shared group of actors and steps the top animation through animTime. The data's level picks
 * the base frame and whether the top sprite loops the idle or the attack frames. fireShot launches
 * a projectile whose style depends on the level, and plays a sound.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.combat.Shot;
import com.zenvonia.clashofclans.game.combat.Target;
import com.zenvonia.clashofclans.game.combat.TargetListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.game.data.building.BuildingFactory;
import com.zenvonia.clashofclans.game.data.building.TowerData;
import com.zenvonia.clashofclans.game.state.StateEvent;
import com.zenvonia.clashofclans.game.state.StateListener;
import com.zenvonia.clashofclans.game.stats.BuildingStats;
import com.zenvonia.clashofclans.game.stats.PlacementStats;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.scene.ResizableActor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;

public class ArcherTower extends TroopVisual implements
		Updatable,
		TargetListener,
		StorageListener,
		StateListener {
	
	private k[] idleFrames, attackFrames;
	private Actor topSprite, baseSprite;
	private FrameAnimation idleAnimation, attackAnimation, currentAnimation;
	private TowerData owner;
	
	private float baseWidth, baseHeight;
	private float frameWidth, frameHeight;
	private k[] frames;
	
	private float animTime = 0;
	
	private ActorGroup group;
	
	/**
	 * The order matters: createAnimations must run before setFrames, because setFrames fills the
	 * frame objects that createAnimations allocates.
	 */
	public ArcherTower() {
		super(BuildingType.ArcherTower.getId());
		this.kind = com.badlogic.gdx.f.a.d.ArcherTower;
		this.skin = AssetCache.getSkinType(kind);
		
		int type = BuildingType.ArcherTower.getId();
		
		initFields();
		initViews();
		
		setTypeId(type);
		setOffset(type, 40, 0);
		setMaxLevel(type);
		
		createGroups();
		createAnimations();
	}

	/**
	 * owner must already be set through setOwner, because the shadow size and the level refresh
	 * both read it. The shadow is a square whose side is the placement size.
	 */
	public void setupSprites(p main, p shot0, k[] frames,
			p shadow, p shadow0, p shadow1,
			p shadow2, p shadow3, p shadow4,
			k[] frames0, p shadow5,
			p shadow6, p shadow7, p shadow8) {
		this.setName(LocalizedStrings.ARCHER_TOWER_NAME);
		this.setFrames(frames, frames0);
		this.recordBaseSize(main);
		
		// The bounds set here are later overridden by updateBounds once a base frame is known.
		setBounds(22, 26, 75, 53);
		
		setupBase(main, shot0, shadow0, shadow3, shadow4,
				shadow5, shadow6, shadow7, shadow8);

		int size = owner.getPlacement().size();
		float alpha = 0.149f * (owner.getHealthInfo().getPercent() / 100);

		setShadow(shadow, size, size, alpha);
		
		refreshLevel();
		initSize();
		refreshLayout();
	}
	
	/**
	 * owner changes only for ADD_SERVER, where the given stats are cast to TowerData, or for
	 * ADD_SHOP, where fresh data comes from the factory and the status becomes ADD_STATUS. For any
	 * other action the previous owner is kept.
	 */
	public void setOwner(AddAction action, BuildingStats stats) {
		if(action == AddAction.ADD_SERVER) {
			owner = (TowerData)stats;
		}
		else if(action == AddAction.ADD_SHOP) {
			status = BuildingStatus.ADD_STATUS;
			owner = BuildingFactory.create();
		}
		owner.addListener(this);
		addListeners();
	}
	
	/**
	 * Each animation holds five empty frame objects that setFrames fills in later. Each frame
	 * shows for 0.15 s.
	 */
	public void createAnimations() {
		this.idleFrames = new k[5];
		for(int i = 0; i < idleFrames.length; i++) {
			idleFrames[i] = new k();
		}
		this.attackFrames = new k[5];
		for(int i = 0; i < attackFrames.length; i++) {
			attackFrames[i] = new k();
		}
		
		this.idleAnimation = new FrameAnimation(0.15f, idleFrames);
		this.attackAnimation = new FrameAnimation(0.15f, attackFrames);
	}
	
	/**
	 * Set frames.
	 * @param frames main base sprites
	 * @param defense top sprites
	 */
	public void setFrames(k[] frames, k[] defense) {
		this.frames = frames;
		for(int i = 0; i < idleFrames.length; i++) {
			idleFrames[i].a(defense[i]);
		}
		for(int i = 0; i < attackFrames.length; i++) {
			attackFrames[i].a(defense[i + 5]);
		}
		currentAnimation = idleAnimation;
	}
	
	public void refreshLevel() {
		int level = owner.getLevelInfo().getLevel();
		updateLevelFrame(level);
		updateLevelSprites(level);
		updateLevelAnimation();
	}
	
	public void createGroups() {
		group = new ActorGroup();
		topSprite = new Actor();
		baseSprite = new Actor();
		group.addActor(topSprite);
		group.addActor(baseSprite);
	}
	
	@Override
	public void update(float delta) {
		updateEffects(delta);
		if(constructing) {
			syncOwner();
		}
		group.act(delta);
		if(canAnimate()) {
			advanceAnimation(delta);
		}
	}
	
	@Override
	public void updateSimple(float delta) {
		updateEffects(delta);
		group.act(delta);
		if(canAnimate()) {
			advanceAnimation(delta);
		}
	}
	
	@Override
	public void updateAll(float delta) {
		// Unlike the other two updates, this one runs the base update and the timeline instead of
		// updateEffects.
		super.updateBase(delta);
		timeline.update(delta);
		group.act(delta);
		if(canAnimate()) {
			advanceAnimation(delta);
		}
	}
	
	public void initSize() {
		this.setWidth(120);
		this.setHeight(80);
		this.setRadius(150);
		this.setSize(10, 10);
	}
	
	public void updateBounds() {
		// The frame is drawn at offset 27,23, so its size is extended by that offset before it is
		// compared with the recorded base size. For example, a base of 80x60 and a frame of 60x40
		// give max(80,87)=87 by max(60,63)=63.
		float width = Math.max(baseWidth, frameWidth + 27);
		float height = Math.max(baseHeight, frameHeight + 23);
		setBoundsSize(width, height);
	}
	
	/**
	 * A null region leaves the previously recorded values in place.
	 */
	public void recordBaseSize(p region) {
		if(region != null) {
			baseWidth = region.r();
			baseHeight = region.s();
		}
	}
	
	@Override
	public void onRemove() {
		// Owner events are cleared before cleanUp runs.
		owner.getEvents().clear();
		cleanUp();
	}
	
	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if(overlay != null) {
			overlay.setActive(active);
		}
		// In Normal mode the actor is enlarged to 170x150. checkBuilt and onUpgraded set it back
		// to 120x80.
		if(mode == CommandKind.Normal) {
			this.setWidth(170);
			this.setHeight(150);
		}
	}
	
	@Override
	public void updateLevelFrame(int level) {
		// While the tower is being placed, frames[1] is always shown, whatever the level.
		if(status == BuildingStatus.ADD_STATUS &&
			frames != null &&
			frames.length > 1 &&
			frames[1] != null) {
			k frame = frames[1];
			setSpriteRegion(baseSprite, frame, 27, 23, 0.5f, 0.5f);
			frameWidth = frame.r();
			frameHeight = frame.s();
			updateBounds();
		}
		else {
			if(baseSprite != null && frames != null) {
				// An out-of-range level or a null frame keeps the old sprite, but the bounds are
				// still recomputed.
				if(level >= 0 && level < frames.length) {
					if(frames[level] != null) {
						k frame = frames[level];
						frameWidth = frame.r();
						frameHeight = frame.s();
						setSpriteRegion(baseSprite, frame, 27, 23, 0.5f, 0.5f);
					}
				}
				updateBounds();
			}
		}
	}
	
	public void updateLevelSprites(int level) {
		// At or above the max level the top sprite loops the attack frames at (29,110). Otherwise
		// it loops the idle frames at (37,114) and is hidden at level 0 or below.
		if(level >= owner.getLimits().getMaxLevel()) {
			currentAnimation = attackAnimation;
			setSpriteRegion(topSprite, attackFrames[0], 0, 0, 0.5f, 0.5f);
			topSprite.setPosition(29, 110);
			topSprite.setVisible(true);
		}
		else {
			currentAnimation = idleAnimation;
			if(level <= 0) {
				setSpriteRegion(topSprite, idleFrames[0], 0, 0, 0.5f, 0.5f);
				topSprite.setPosition(37, 114);
				topSprite.setVisible(false);
			}
			else {
				setSpriteRegion(topSprite, idleFrames[0], 0, 0, 0.5f, 0.5f);
				topSprite.setPosition(37, 114);
				topSprite.setVisible(true);
			}
		}
	}
	
	/**
	 * Repeats the animation and position choice of updateLevelSprites without touching the region
	 * or visibility.
	 */
	public void updateLevelAnimation() {
		if(owner.getLevelInfo().getLevel() >= owner.getLimits().getMaxLevel()) {
			currentAnimation = attackAnimation;
			topSprite.setPosition(29, 110);
		}
		else {
			currentAnimation = idleAnimation;
			topSprite.setPosition(37, 114);
		}
	}
	
	@Override
	public boolean checkBuilt() {
		setWidth(120);
		setHeight(80);
		return super.checkBuilt();
	}
	
	@Override
	public void onChanged(StateEvent event) {
		setActive(false);
		resetShoot();
	}
	
	public void resetShoot() {
		// Clearing the region and the time makes the next advanceAnimation start the loop from its
		// first frame.
		topSprite.setRegion((k)null);
		animTime = 0.0f;
	}

	@Override
	public void onUpgraded(StateEvent event) {
		super.applyState(event, true, true);
		applyLevelSprite();
		setWidth(120);
		setHeight(80);
	}
	
	public void applyLevelSprite() {
		int level = owner.getLevelInfo().getLevel();
		// The level must also fall within the level name table; otherwise the frame is left as it
		// is.
		if(level < SpriteNames.archerTowerLevelNames.length) {
			updateLevelFrame(level);
		}
	}
	
	@Override
	public void draw(h batch, float parentAlpha) {
		// A broken tower draws nothing. Construction effects are drawn only while constructing.
		if(status != BuildingStatus.BROKEN_STATUS) {
			float x = getX();
			float y = getY();
			
			drawFrames(batch, parentAlpha, group, x, y);
			if(constructing) {
				drawFrames(batch, parentAlpha, effects, x, y);
			}
		}
	}
	
	public boolean canAnimate() {
		return (status != BuildingStatus.ADD_STATUS &&
				status != BuildingStatus.BROKEN_STATUS &&
				!constructing);
	}
	
	/**
	 * animTime keeps growing unless paused, and it wraps once it reaches frameCount × 0.15. With
	 * five frames, time 0.76 selects the last key frame and then resets to 0, so the loop lasts
	 * 0.75 s.
	 */
	public void advanceAnimation(float delta) {
		if(!paused) {
			animTime += delta;
		}
		int length = currentAnimation.getFrameCount();
		k currentFrame = (k) currentAnimation.getKeyFrame(animTime);
		topSprite.setRegion(currentFrame);
		if(animTime >= length * 0.15f) {
			animTime = 0;
		}
	}
	
	public void syncOwner() {
		source = owner.getEvents();
		super.updateSource(source);
	}
	
	@Override
	public void onStorageChanged(ResourceStorage storage) {
		refreshStorage();
		applyStorage(storage);
	}
	
	@Override
	public void onEmpty(ResourceStorage storage) {
		// Disables the tower and clears both sprite regions.
		super.setDisabled(true);
		baseSprite.setRegion((k)null);
		topSprite.setRegion((k)null);
	}
	
	@Override
	public void onIdle(StateEvent event) {}
	
	@Override
	public BuildingType getType() {
		return BuildingType.ArcherTower;
	}
	
	@Override
	public void onTargetEnter(Target target) {}
	
	@Override
	public void onTargetLeave(Target target) {}
	
	@Override
	public void fireShot(Target target, Shot shot) {
		PlacementStats stats = owner.getPlacement();
		
		int size = stats.size();
		int x = stats.x();
		int y = stats.y();
		
		StorageDefinition def = shot.getDestination();
		// Nothing is launched or played when the shot has no destination.
		if(def != null) {
			float volume_normal = def.getNormalValue();
			float volume_large = def.getLargeValue();
			float volume = assets.getDamageScale(shot.getKind());
			// The shot duration is in milliseconds, so 500 gives 0.5.
			float speed = shot.getDuration() / 1000.0f;
			// The launch point is the footprint centre shifted by 0.4. For example, x=10 and size
			// 3 give left 11.1.
			float left = x + size * 0.5f - 0.4f;
			float top = y + size * 0.5f + 0.4f;
			
			int level = owner.getLevelInfo().getLevel();
			
			// Projectile style grows with the tower level
			int type = (level <= 4) ? 0 : (level <= 6) ? 1 : (level <= 8) ? 2 : 3;
			
			EffectManager.getInstance().launchProjectile(type,
					left,
					top,
					45,
					volume_normal,
					volume_large,
					volume,
					speed,
					-100,
					shot, true);
			
			SoundPlayer.playCoin(assets.archerTowerShotSound);
		}
	}
	
	@Override
	public void onShotHit(Target target, Shot shot) {
		super.showTargetEffect(shot);
	}
	
	/**
	 * removeListeners undoes these three registrations in the same order.
	 */
	public void addListeners() {
		owner.getEvents().addListener(this);
		owner.getAlerts().addListener(this);
		owner.getTimers().addListener(this);
	}
	
	@Override
	public void removeListeners() {
		owner.getEvents().removeListener(this);
		owner.getAlerts().removeListener(this);
		owner.getTimers().removeListener(this);
	}
	
	@Override
	public void onEnter(SceneLayer stage, SceneEvent action) {
		super.onEnter(stage, action);
		// Each time the tower enters a scene, its group is attached and the select sound plays.
		super.addActor(group);
		SoundPlayer.playSound(assets.archerTowerSelectSound);
	}
	
	@Override
	public void onExit(SceneLayer stage, SceneEvent action) {
		super.onExit(stage, action);
		super.removeActor(group);
	}
	
	@Override
	public void attachBase() {
		addToBaseLayer(group);
	}
	
	@Override
	public void attachParts() {
		// Moves the group out of the base layer so it is not held by both layers.
		removeFromBaseLayer(group);
		addToPartsLayer(group);
	}
	
	@Override
	public void onTargetPose(ResizableActor transform, Actor mainActor, Actor shotActor) {
		int level = owner.getLevelInfo().getLevel();
		// Shows the current level's base frame with the shot actor cleared. The transform is the
		// frame's r() plus 10 by its s().
		if(level >= 0 &&
			frames != null &&
			level < frames.length &&
			frames[level] != null) {
			setSpriteRegion(mainActor, frames[level], 0, 48, 0.5f, 0.5f);
			shotActor.setRegion((k) null);
			transform.setSize(frames[level].r() + 10, frames[level].s());
		}
	}
	
	@Override
	public void onTargetPoseAlt(ResizableActor transform, Actor mainActor, Actor shotActor) {
		// Same as onTargetPose, but it uses the frame one index above the current level and does
		// nothing when no such frame exists.
		int level = owner.getLevelInfo().getLevel() + 1;
		if(level >= 0 &&
			frames != null &&
			level < frames.length &&
			frames[level] != null) {
			setSpriteRegion(mainActor, frames[level], 0, 48, 0.5f, 0.5f);
			shotActor.setRegion((k) null);
			transform.setSize(frames[level].r() + 10, frames[level].s());
		}
	}
	
	@Override
	public void reset() {
		super.reset();
		resetAnimTime();
		releaseGroups();
	}
	
	public void resetAnimTime() {
		animTime = 0;
	}
	
	/**
	 * Detaches the group from the actor and from both layers before emptying it.
	 */
	public void releaseGroups() {
		super.removeActor(group);
		super.removeFromBaseLayer(group);
		super.removeFromPartsLayer(group);
		if(group != null) {
			group.clear();
		}
	}
	
	@Override
	public int getLevel() {
		return owner.getLevelInfo().getLevel();
	}
	
	@Override
	public BuildingStats getStats() {
		return owner;
	}

	/**
	 * The owner is bound before the superclass sees the building. A building that is not
	 * BuildingStats throws ClassCastException.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { setOwner(a, (BuildingStats) (Object) b); super.setBuilding(a, b); }
}
