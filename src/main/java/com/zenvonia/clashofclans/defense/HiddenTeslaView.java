/*
 * Draws and animates a hidden tesla building from its HiddenTeslaModel. A turret sprite shows the
 * level frame, a charge sprite plays once when the model reports a reveal, and an arc sprite loops
 * after a randomized fire interval. The model is attached through onModelSet or setBuilding, which
 * must happen before loadTextures, because loadTextures reads the building's position, stats and
 * level. The view listens to the model's storage, weapon, state machine and the model itself,
 * turning shots into bolt, flash and spark effects and state completion into a level-frame
 * refresh. Every step method advances the three sprites and then the charge and arc timers, which
 * update() clears.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.defense.DefenseBuilding;
import com.zenvonia.clashofclans.model.building.defense.HiddenTeslaListener;
import com.zenvonia.clashofclans.model.building.defense.HiddenTeslaModel;
import com.zenvonia.clashofclans.model.building.defense.ShopModels;
import com.zenvonia.clashofclans.model.combat.ResourceStorageCollectorUpdater;
import com.zenvonia.clashofclans.model.combat.Shot;
import com.zenvonia.clashofclans.model.combat.Weapon;
import com.zenvonia.clashofclans.model.core.Building2;
import com.zenvonia.clashofclans.model.core.GridPosition;
import com.zenvonia.clashofclans.model.state.ModelListener2;
import com.zenvonia.clashofclans.model.state.StateMachine;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.ui.widget.Panel;

public class HiddenTeslaView extends TroopVisual implements Updatable,
		ResourceStorageCollectorUpdater, StorageListener,
		HiddenTeslaListener, ModelListener2 {
	private Actor chargeSprite;
	private Actor arcSprite;
	/**
	 * Per-level turret frames indexed by building level; index 1 doubles as the preview frame
	 * while the building is being placed from the shop.
	 */
	private k[] frames;
	private HiddenTeslaModel building;

	/**
	 * Sizes of the tower image and of the current level frame; updateSize keeps the larger of each
	 * after adding the frame's (22, 17) offset.
	 */
	private float spriteWidth;
	private float spriteHeight;
	private float frameWidth;
	private float frameHeight;

	private Actor turretSprite;
	private FrameAnimation chargeAnimation = new FrameAnimation();
	private FrameAnimation arcAnimation = new FrameAnimation();
	/**
	 * Elapsed seconds of the one-shot charge animation, advanced only while charging is true.
	 */
	private float chargeTime = 0.0f;
	/**
	 * Elapsed seconds in the arc cycle: it waits fireInterval, plays the arc animation, then wraps
	 * to zero.
	 */
	private float arcTime = 0.0f;
	/**
	 * Replaced by randomizeFireInterval with a value in [2, 4) seconds when textures load.
	 */
	private float fireInterval = 2.0f;
	private boolean charging = false;

	@Override
	public Building2 getBaseModel() {
		return this.getModel();
	}

	/**
	 * Prepares body, overlay, kind, footprint and touch area from the hidden tesla type id; the
	 * model arrives later through onModelSet, so no step here reads it.
	 */
	public HiddenTeslaView() {
		super(BuildingType.HiddenTesla.getTypeId());
		kind = com.badlogic.gdx.f.a.d.HiddenTesla;
		kindRegion = AssetCache.getKindRegion(kind);

		int id = BuildingType.HiddenTesla.getTypeId();

		setUpBody();
		setUpOverlay();

		loadKind(id);
		setFootprint(id, 20.0f, 0.0f);

		loadTouchArea(id);
		createSprites();
	}


	public void createSprites() {
		this.turretSprite = new Actor();
		this.chargeSprite = new Actor();
		this.arcSprite = new Actor();

		this.chargeSprite.setPosition(20.0f, 15.0f);
		// The arc sprite starts 5 left and 57 above the charge sprite, at (15, 72) against (20,
		// 15); updateArc later re-anchors its Y to the turret while playing.
		this.arcSprite.setPosition(20 - 5.0f, 15 - 5.0f + 62.0f);
	}

	@Override
	public void step(float deltaS) {
		this.updateEffects(deltaS);
		// While the building is dragged, the storage reference is re-read from the model every
		// frame and pushed to the base view.
		if (this.dragging)
			this.refreshStorage();

		this.chargeSprite.act(deltaS);
		this.turretSprite.act(deltaS);
		this.arcSprite.act(deltaS);

		updateCharge(deltaS);

		updateArc(deltaS);
	}

	@Override
	public void stepIdle(float deltaS) {
		this.updateEffects(deltaS);
		this.chargeSprite.act(deltaS);
		this.turretSprite.act(deltaS);
		this.arcSprite.act(deltaS);

		updateCharge(deltaS);
		updateArc(deltaS);
	}

	@Override
	public void stepBattle(float deltaS) {
		// Battle mode advances the base and overlay directly instead of calling updateEffects.
		super.actBase(deltaS);

		this.overlay.act(deltaS);
		this.chargeSprite.act(deltaS);
		this.turretSprite.act(deltaS);
		this.arcSprite.act(deltaS);

		updateCharge(deltaS);
		updateArc(deltaS);
	}

	/**
	 * Order matters: frames and sprite size are set before refreshLevel draws the level frame, and
	 * animation frames are set before anything reads their frame counts in updateCharge, updateArc
	 * or onReveal.
	 */
	public void loadTextures(p towerImage,
			p hiddenTeslaFrameFireImage, k[] levelFrames,
			p[] chargeAnimation,
			p[] arcAnimation,
			p imageBannerImage,
			p factionCategoryImage,
			p spareImage1, p spareImage2, p bannerImage1,
			p bannerImage2,
			p bannerImage3, p bannerImage4, p poleImage, p hiddenTeslaFrontFrameImage) {

		this.setDisplayName(LocalizedStrings.hiddenTeslaName);

		this.setFrames(levelFrames);
		this.setSpriteSize(towerImage);
		this.setTouchBox(16.0f, 15.0f, 55.0f, 38.0f);

		this.setBannerImages(null, hiddenTeslaFrameFireImage, factionCategoryImage,
				bannerImage1, bannerImage2, bannerImage3, bannerImage4,
				poleImage, hiddenTeslaFrontFrameImage);

		int size = this.building.getPosition().getSize();

		this.drawFrontFrames(imageBannerImage, size, size,
				this.building.getStats().getRange(this.building.getLevel()) / 100 * 0.149f);

		this.refreshLevel();

		this.setAnimationFrames(chargeAnimation, arcAnimation);

		this.refreshVisibility();
		this.randomizeFireInterval();
		this.applyDefaults();

		this.onSelected();
	}

	public void setFrames(k[] frames) {
		this.frames = frames;
	}

	public void setSpriteSize(p towerImage) {
		// A null image keeps the previous size, which starts at 0.
		if (towerImage != null) {
			this.spriteWidth = towerImage.r();
			this.spriteHeight = towerImage.s();
		}
	}

	@Override
	public void refreshVisibility() {
		// Without a screen the command kind is unknown, so visibility stays as it is.
		if (this.screen == null)
			return;
		// In Battle, Static and Guide the turret is collapsed to scale 0 and hidden until the
		// model says revealed; in Visit it stays full size but is shown only once triggered or
		// forced visible; every other mode shows it.
		CommandKind ct = this.screen.getCommandKind();
		if (ct == CommandKind.Battle || ct == CommandKind.Static
				|| ct == CommandKind.Guide) {
			if (this.building.isRevealed()) {
				this.turretSprite.setScale(1.0F, 1.0F);
				this.setShown(true);
			} else {
				this.turretSprite.setScale(0.0F, 0.0F);
				this.setShown(false);
			}
		} else if (ct == CommandKind.Visit) {
			this.turretSprite.setScale(1.0f, 1.0f);
			if (this.hasBeenTriggered() == true || this.isForcedVisible() == true) {
				this.setShown(true);
			} else {
				this.setShown(false);
			}
		} else {
			this.turretSprite.setScale(1.0F, 1.0F);
			this.setShown(true);
		}
	}

	public void randomizeFireInterval() {
		// Math.random() in [0, 1) times 2 plus 2 gives an interval in [2, 4), e.g. 0.25 gives 2.5
		// seconds.
		this.fireInterval = (float) Math.random() * 2 + 2;
	}

	public void updateSize() {
		// The size must cover the tower image and the level frame placed at (22, 17), e.g. a 60 by
		// 40 frame needs at least 82 by 57.
		float width = Math.max(this.spriteWidth, this.frameWidth + 22);
		float height = Math.max(this.spriteHeight, this.frameHeight + 17);

		this.setSize(width, height);
	}

	public void refreshLevel() {
		this.showLevelFrame(this.building.getLevelInfo().getLevel());
		// Hides the charge sprite; only onReveal makes it visible again.
		this.chargeSprite.setVisible(false);
	}

	public void setAnimationFrames(p[] chargeAnimation,
			p[] arcAnimation) {
		// Both animations run at 0.1 s per frame, so a 10-frame charge lasts 1 s; onReveal
		// computes its timing from the same 0.1 s.
		this.chargeAnimation.setFrames(0.1f, chargeAnimation);
		this.arcAnimation.setFrames(0.1f, arcAnimation);
	}

	public void applyDefaults() {
		this.setBoundsWidth(100.0f);
		this.setBoundsHeight(50.0f);
		this.setTouchHeight(110.0f);

		this.setTouchOffset(15.0f, 10.0f);
	}

	public void onModelSet(AddAction actionType, Building2 model) {
		// A server add keeps the passed model; a shop add marks the view as being placed and
		// builds a fresh model from ShopModels, ignoring the argument. Any other action leaves
		// building as it was, so if it is still null, setView below throws a NullPointerException.
		if (actionType == AddAction.ADD_SERVER) {
			this.building = (HiddenTeslaModel) model;
		} else if (actionType == AddAction.ADD_SHOP) {
			this.status = BuildingStatus.ADD_STATUS;
			this.building = ShopModels.createHiddenTesla();
		}

		// The model gets a back reference to this view before the listeners are registered.
		this.building.setView((Object) this);

		this.registerListeners();
	}

	@Override
	public void onRemove() {
		// The model's storage is reset before the view leaves the scene.
		this.building.getStorage().reset();
		this.removeFromScene();
	}

	@Override
	public void setActive(boolean active) {
		super.setActive(active);
		if (this.banner != null)
			this.banner.setEnabled(active);
		// In Normal mode a 130 by 110 bounds box replaces the 100 by 50 default from
		// applyDefaults; checkBuilt and onStateComplete restore the smaller box.
		if (this.commandKind == CommandKind.Normal) {
			this.setBoundsWidth(130.0f);
			this.setBoundsHeight(110.0f);
		}
	}

	public void updateCharge(float deltaS) {
		// Runs only after onReveal sets charging. Once the clock reaches frameDuration times
		// frameCount, e.g. 0.1 * 8 = 0.8 s, the sprite hides and charging stops, so the animation
		// never loops.
		if (this.charging == true) {
			this.chargeTime += deltaS;

			k chargeFrame = (k) this.chargeAnimation.getKeyFrame(this.chargeTime);
			this.chargeSprite.setRegion(chargeFrame);

			if (this.chargeTime >= this.chargeAnimation.getFrameDuration()
					* this.chargeAnimation.getFrameCount()) {
				this.chargeSprite.setVisible(false);
				this.charging = false;
			}
		}
	}

	public void updateArc(float deltaS) {
		// The arc cycle freezes while the view is inactive or hidden, and arcTime keeps its value
		// until update() resets it.
		if (this.isActive() == true && this.isShown() == true) {
			if (!this.paused)
				this.arcTime += deltaS;

			k arcFrame = null;

			// The region is cleared every frame first, so during the waiting part of the cycle no
			// arc is drawn.
			this.arcSprite.setRegion(arcFrame);

			// the arc plays once the fire interval has passed, then the cycle restarts
			if (arcTime > fireInterval) {

				// The animation clock starts at zero when the interval ends, so the first arc
				// frame shows right after the wait.
				arcFrame = (k) this.arcAnimation.getKeyFrame(this.arcTime - fireInterval);

				// Each playing frame re-anchors the arc 60.5 above the turret's current Y.
				this.arcSprite.setY((float) turretSprite.getY() + 60.5f);

				this.arcSprite.setRegion(arcFrame);

				// The cycle wraps after interval plus animation length, e.g. with an interval of 3
				// and a 6-frame arc of 0.6 s, arcs play from arcTime 3 to 3.6, then arcTime
				// returns to 0.
				if (this.arcTime >= this.arcAnimation.getFrameDuration()
						* this.arcAnimation.getFrameCount() + fireInterval)
					this.arcTime = 0.0f;
			}
		}
	}

	public boolean isActive(){
		boolean result = true;
		// This check has a side effect: when the view is dragged, being placed, broken or paused
		// it also clears the arc region, so no old arc frame stays drawn.
		if(dragging || this.status == BuildingStatus.ADD_STATUS || this.status == BuildingStatus.BROKEN_STATUS || paused){
			result = false;
			this.arcSprite.setRegion((k) null);
		}

		return result;
	}

	@Override
	public void draw(h batch, float parentAlpha) {
		// A broken building draws nothing. The parts draw as charge, turret, then arc, so the arc
		// ends up on top, and the footprint is drawn only while dragging.
		if (this.status != BuildingStatus.BROKEN_STATUS) {
			float s_x = this.getScreenX();
			float s_y = this.getScreenY();

			this.drawPart(batch, parentAlpha, chargeSprite, s_x, s_y);
			this.drawPart(batch, parentAlpha, turretSprite, s_x, s_y);
			this.drawPart(batch, parentAlpha, arcSprite, s_x, s_y);

			if(this.dragging)
				this.drawPart(batch, parentAlpha, footprint, s_x, s_y);
		}
	}

	public void refreshStorage() {
		// The inherited storage field is pointed at the model's current storage before the base
		// update runs.
		this.storage = building.getStorage();
		super.updateStorage(this.storage);
	}

	@Override
	public void showLevelFrame(int b) {
		// While placing from the shop, the preview always uses frames[1] with 0.5, 0.5 as the last
		// placeRegion arguments, whatever b is; otherwise b picks the frame with 0, 0.
		if (this.status == BuildingStatus.ADD_STATUS && this.frames != null
				&& this.frames.length > 1 && this.frames[1] != null) {
			k frame = this.frames[1];

			super.placeRegion(turretSprite, frame, 22, 17, 0.5f, 0.5f);

			this.frameWidth = frame.r();
			this.frameHeight = frame.s();

			this.updateSize();
		} else {
			if (this.turretSprite != null && this.frames != null) {
				// An out-of-range or null frame leaves the turret as it was, but updateSize still
				// runs with the last frame dimensions.
				if (b >= 0 && b < this.frames.length) {
					if (this.frames[b] != null) {
						k frame = this.frames[b];

						this.frameWidth = frame.r();
						this.frameHeight = frame.s();

						super.placeRegion(turretSprite, frame, 22, 17, 0.0f, 0.0f);
					}
				}

				this.updateSize();
			}
		}
	}

	@Override
	public int getLevel() {
		return this.building.getLevelInfo().getLevel();
	}

	public DefenseBuilding getModel() {
		return this.building;
	}

	@Override
	public BuildingType getType() {
		return BuildingType.HiddenTesla;
	}

	@Override
	public boolean checkBuilt() {
		// Restores the 100 by 50 bounds before the base check, replacing the Normal-mode box set
		// in setActive.
		this.setBoundsWidth(100.0F);
		this.setBoundsHeight(50.0F);
		return super.checkBuilt();
	}

	@Override
	public void onStateStart(StateMachine activeStateMachine) {
		this.setActive(false);
	}

	@Override
	public void onStateComplete(StateMachine activeStateMachine) {
		// After the base finishes the state, the turret frame is redrawn for the model's current
		// level.
		super.finishState(activeStateMachine, true, true);

		this.updateLevelFrame();

		this.setBoundsWidth(100.0F);
		this.setBoundsHeight(50.0F);
	}

	public void updateLevelFrame() {
		int buildingLevel = this.building.getLevelInfo().getLevel();

		// Levels at or beyond the number of level sprite names are skipped, leaving the previous
		// frame in place.
		if (buildingLevel < SpriteNames.hiddenTeslaLevelNames.length) {
			this.showLevelFrame(buildingLevel);
		}
	}

	@Override
	public void onStateProgress(StateMachine activeStateMachine) {
	}

	@Override
	public void onChanged(ResourceStorage resourceStorage) {
		// A storage change refreshes both the stored values and the status shown by the base view.
		this.applyStorage(resourceStorage);
		this.refreshStatus();
	}

	@Override
	public void onEmpty(ResourceStorage resourceStorage) {
		super.setEmpty(true);
		// An empty storage also clears the turret region, so the turret is not drawn until a level
		// frame is placed again.
		this.turretSprite.setRegion((k) null);
	}

	@Override
	public void onWeaponStart(Weapon weapon) {
	}

	@Override
	public void onWeaponStop(Weapon weapon) {
	}

	@Override
	public void onShotFired(Weapon weapon, Shot shot) {
		GridPosition buildingPosition = this.building.getPosition();
		float x = buildingPosition.getX();
		float colWidth = buildingPosition.getSize();
		// The bolt starts at the building's tile centre, x plus half the size, e.g. a 3-tile
		// building at x 10 starts at 11.5.
		float buildingX = x + colWidth * (0.5f);
		float buildingY = buildingPosition.getY() + colWidth * (0.5f);

		StorageDefinition storageDefinition = shot.getTarget();
		// A shot without a target spawns no bolt and plays no sound.
		if (storageDefinition != null) {
			float width = storageDefinition.getTileX();
			float height = storageDefinition.getTileY();

			width += -0.2f;
			// The target tile is shifted by -0.2 on both axes before the bolt is aimed, e.g. tile
			// 7 becomes 6.8.
			height += -0.2f;

			float tileSize = assets.getHitHeight(shot.getTargetKind());

			// Converts the shot duration from milliseconds to seconds for the bolt, e.g. 250 ms
			// gives 0.25.
			float collectInterval = shot.getDurationMs() / 1000.0f;

			int level = this.building.getLevelInfo().getLevel();

			EffectManager pem = EffectManager.getInstance();
			// Levels up to 4 use the first bolt region set; level 5 and above use the second.
			if (level <= 4) {
				pem.spawnBolt(assets.regionArray104,
						buildingX,
						buildingY,
						45.0f,
						width,
						height,
						tileSize,
						collectInterval,
						shot);
			} else {
				pem.spawnBolt(assets.regionArray105,
						buildingX,
						buildingY,
						45.0f,
						width,
						height,
						tileSize,
						collectInterval,
						shot);
			}

			SoundPlayer.playEffect(assets.font101);
		}
	}

	@Override
	public void onShotHit(Weapon weapon, Shot shot) {
		StorageDefinition storageDefinition = shot.getTarget();
		if (storageDefinition != null) {

			float storageX = storageDefinition.getTileX();
			float storageY = storageDefinition.getTileY();

			// The impact point is the target tile converted to screen coordinates and raised by
			// the target kind's hit height.
			float tileSize = assets.getHitHeight(shot.getTargetKind());

			float moveX = IsoMath.tileToScreenX(storageX, storageY);
			float moveY = IsoMath.tileToScreenY(storageX, storageY) + tileSize;

			// Flash and sparks spawn only at high graphics quality; other settings show no impact
			// effect here.
			if (settings.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
				EffectManager pem = EffectManager.getInstance();
				pem.spawnFlash(moveX, moveY, 2.0f);
				pem.spawnSparks(storageX, storageY, tileSize, 5,
						2.0f, 2.2f, 2.0f, 2.2f, 0.4f, 0.8f, -1000.0f, true,
						0.6f, 0.12f, 0.06f, 0.22f);
			}
		}

	}

	@Override
	public void onReveal(HiddenTeslaModel model) {
		// A reveal runs only while the view is hidden, so repeated reveal events on a shown view
		// are ignored.
		if (this.isShown() == false) {
			// length is the charge animation's duration at 0.1 s per frame, e.g. 8 frames give 0.8
			// s, and rotate is one frame shorter, 0.7 s.
			float length = 0.1f * this.chargeAnimation.getFrameCount();

			int bodyOffsetX = 4;
			float rotate = length - 0.1f;

			super.startRevealEffect(model.getTargetX(), model.getTargetY(), 1.2f, 1.2f, bodyOffsetX, rotate);

			d out = a_2.d(length);
			n in1 = a_2
					.b(1.0f, 0.0f);
			n in2 = a_2
					.c(1.0f, 1.0f, 0.12f);

			// The turret's three-step action sequence is built from length, so its timing is tied
			// to the charge animation.
			this.turretSprite.addAction(a_2.a(in1, out, in2));

			this.setShown(true);
			// Restarting the clock and setting charging makes updateCharge play the charge once
			// from its first frame.
			this.chargeTime = 0.0f;
			this.charging = true;
			this.chargeSprite.setVisible(true);
		}
	}

	public void registerListeners() {
		// Four listener registrations; unregisterListeners removes the same four, so a replaced
		// model stops calling this view.
		this.building.getStorage().addListener(this);
		this.building.getWeapon().addListener(this);
		this.building.getStateMachine().addListener(this);
		this.building.addListener(this);
	}

	@Override
	public void unregisterListeners() {
		this.building.getStorage().removeListener(this);
		this.building.getWeapon().removeListener(this);
		this.building.getStateMachine().removeListener(this);
		this.building.removeListener(this);
	}

	@Override
	public void onReload() {
	}

	@Override
	public void onEnter(SceneLayer layer,
			SceneEvent actionTree) {
		super.onEnter(layer, actionTree);

		// The turret is lifted and put back at (22, 17), the offset that showLevelFrame and
		// updateSize expect.
		super.liftPart(turretSprite);

		turretSprite.setPosition(22, 17);

		SoundPlayer.play(assets.font44);
	}

	@Override
	public void onExit(SceneLayer layer,
			SceneEvent actionTree) {
		super.onExit(layer, actionTree);

		// Dropping the turret mirrors the lift in onEnter, and the position goes back to the same
		// (22, 17) offset.
		super.dropPart(turretSprite);

		turretSprite.setPosition(22, 17);
	}

	@Override
	public void attachBase() {
		attachBasePart(turretSprite);
	}

	@Override
	public void attachParts() {
		// The turret is the only part this view attaches, and it goes into both the middle and the
		// top group.
		attachMiddlePart(turretSprite);
		attachTopPart(turretSprite);
	}

	@Override
	public void onLeftPose(Panel panel, Actor child1, Actor child2) {
		int level = this.building.getLevelInfo().getLevel();

		// Shows the current level's frame in child1 and clears child2, then sizes the panel from
		// the frame; a level without a frame leaves the panel untouched.
		if (level >= 0 && this.frames != null && level < this.frames.length) {
			if (this.frames[level] != null) {
				k f = this.frames[level];

				Actor target1 = child1;
				Actor target2 = child2;
				this.placeRegion(target1, f, 0, 58, 0.5f, 0.5f);
				target2.setRegion((k) null);

				panel.setSize(f.r() + 4,
						f.s());
			}
		}
	}

	@Override
	public void onRightPose(Panel panel, Actor child1, Actor child2) {
		int level = this.building.getLevelInfo().getLevel();

		// Shows the next level's frame, so at the highest level, where level + 1 equals
		// frames.length, the panel is left untouched.
		level += 1;

		if (level >= 0 && this.frames != null && level < this.frames.length) {
			if (this.frames[level] != null) {
				k f = this.frames[level];

				Actor target1 = child1;
				Actor target2 = child2;

				this.placeRegion(target1, f, 0, 58, 0.5f, 0.5f);
				target2.setRegion((k) null);

				panel.setSize(f.r() + 4,
						f.s());
			}
		}
	}

	@Override
	public void update() {
		// After the base update, both animation clocks and the charge flag are cleared and the
		// turret's attachment and position are rebuilt.
		super.update();
		this.resetTimers();
		this.resetSprites();
	}

	public void resetTimers() {
		this.chargeTime = 0.0f;
		this.arcTime = 0.0f;
		this.charging = false;
	}

	public void resetSprites() {
		super.dropPart(turretSprite);
		super.attachMiddlePart(turretSprite);

		super.resetPart(turretSprite);

		// Clearing actions stops any reveal sequence still running; the position reset then undoes
		// any offset it left.
		turretSprite.clearActions();
		turretSprite.setPosition(22, 17);
	}

	/**
	 * Passes its arguments to loadTextures in the same order.
	 */
	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k[] r2, com.badlogic.gdx.graphics.g2d.p[] r3, com.badlogic.gdx.graphics.g2d.p[] r4, com.badlogic.gdx.graphics.g2d.p r5, com.badlogic.gdx.graphics.g2d.p r6, com.badlogic.gdx.graphics.g2d.p r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9, com.badlogic.gdx.graphics.g2d.p r10, com.badlogic.gdx.graphics.g2d.p r11, com.badlogic.gdx.graphics.g2d.p r12, com.badlogic.gdx.graphics.g2d.p r13, com.badlogic.gdx.graphics.g2d.p r14) { loadTextures(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14); }
	/**
	 * The model is set on this view before the base class records the building; the cast through
	 * Object throws ClassCastException if the building is not a Building2.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { onModelSet(a, (Building2) (Object) b); super.setBuilding(a, b); }
}
