/*
 * Renders and animates a wizard tower building, tying its sprite parts to a WizardTowerData state
 * object. setBuilding calls bindState, which picks or creates that state and registers the tower
 * as a listener on its placement, storage and attack components. Those components' callbacks then
 * fire missiles, draw impact particles, and refresh the level art and storage bar. Each per-frame
 * update method advances the base and turret actors and runs a shoot cycle: a timer counts up to
 * shootInterval, then the turret plays its frame animation once and resets. Most methods read
 * state, so it must be bound before setupSprites, refreshLevel or any listener callback runs.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.world.attack.AttackListener;
import com.zenvonia.clashofclans.model.combat.Shot;
import com.zenvonia.clashofclans.model.combat.Target;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.entity.tower.TowerDataFactory;
import com.zenvonia.clashofclans.model.entity.tower.WizardTowerData;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.game.upgrade.UpgradeListener;
import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;

public class WizardTower extends BuildingActor implements Updatable, AttackListener, StorageListener, UpgradeListener{
	private Actor base;
	private float flagWidth, flagHeight;//当前等级图片宽高
	private WizardTowerData state;//建筑状态数据
	private float topWidth, topHeight;//背景图片宽高
	private FrameAnimation animation;//炮塔发射动画
	private Actor turret;//炮塔精灵
	/**
	 * Counts seconds while canShoot holds and the tower is not paused; it returns to zero after
	 * each full firing animation.
	 */
	private float shootTimer = 0;//出击等待时间
	/**
	 * Seconds of waiting before the firing animation starts; resetShoot restores it to 2.
	 */
	private float shootInterval = 2;//出击间隔
	/**
	 * Indexed by building level; showLevelFrame and the pose methods check the index and null
	 * entries before use.
	 */
	private k[] frames;//各等级建筑图片
	

	@Override
	public Building getStructure() {
		return getData();
	}
	
	/**
	 * Order matters: body and overlays first, then type data, offset and stats, and finally the
	 * base and turret actors that update and draw dereference.
	 */
	public WizardTower(){
		super(BuildingType.WizardTower.getId());
		kind = com.badlogic.gdx.f.a.d.WizardTower;
		kindRegion = AssetCache.getKindRegion(kind);
		
		// The value is the building type's id, and it is the key passed to the three load calls
		// below.
		final int level = BuildingType.WizardTower.getId();
		initBody();
		initOverlays();
		loadType(level);
		loadTypeOffset(level, 40, 0);
		loadTypeStats(level);
		initBase();
		initTurret();
	}
	
	public void initBase() {
		base = new Actor();
    }
	
	public void initTurret() {
		turret = new Actor();
		animation = new FrameAnimation();
	}
	
	

	@Override
	public void update(float delta) {		
		// Only this variant reapplies the placement while dragging, so the tower follows the drag.
		this.updateEffects(delta);
		if(dragging)
			this.refreshLayer();//刷新层
		
		base.act(delta);
    	turret.act(delta);	
    	updateTurretRotation(delta);
	}
	
	@Override
	public void updateIdle(float delta) {
		this.updateEffects(delta);
		base.act(delta);
    	turret.act(delta);
    	updateTurretRotation(delta);
	}
	
	@Override
	public void updateAll(float delta) {
		// Uses advance and the effect layer directly instead of updateEffects, then runs the same
		// base and turret steps as the other two update methods.
		super.advance(delta);
		effectLayer.act(delta);
		
		base.act(delta);
		turret.act(delta);
		updateTurretRotation(delta);
	}
	
	
	/**
	 * Call after bindState, because it reads the tile size, attack range and level from state.
	 */
	public void setupSprites(p background,
			  p basement,
			  k[] baseLevelRegions,
			  p shadow,
			  p flag,
			  p wheel,
			  p windLeft,
			  p windRight,
			  p windTreadmill,
			  k[] turretLevelRegions,
			  p turreatLight,
			  p turretVanish,
			  p turretLight,
			  p turretHit
			  )	{					
		setDisplayName(LocalizedStrings.WIZARD_TOWER_NAME);
		setFrames(baseLevelRegions);			
    	updateDimensions(background, baseLevelRegions);	
    	setTouchBounds(25, 23, 80, 57);
    	setupParts(background, basement, flag, windRight, windTreadmill, turreatLight, turretVanish, turretLight, turretHit);	
    	int buildingLevel = state.getTile().getSize();	
    	// The tile size is passed for both dimensions; the last argument scales the attack range,
    	// e.g. a range of 700 gives 700/100 * 0.149 = 1.043.
    	drawFrontFrames(shadow, buildingLevel, buildingLevel, state.getDefinition().getAttackRange()/100 * 0.149f);    	
    	// Must follow setFrames, since showLevelFrame reads frames.
    	refreshLevel();//显示图片
    	layoutFrames(turretLevelRegions);
    	layoutStats();    	
    	onSelected();	
	}
	
	public void setFrames(k[] levels) {
		this.frames = levels;
	}
	
	/**
	 * 刷新等级	
	 */
	public void refreshLevel() {
		showLevelFrame(state.getLevelInfo().getLevel());
	}
	
	/**
	 * The first region places the turret centred at (37, 70); the whole array becomes the
	 * animation at 0.12 seconds per frame, which times one shot.
	 */
	public void layoutFrames(k[] levels) {	
		if(levels[0] != null){
			placeSprite(turret, levels[0], 0, 0, 0.5f, 0.5f);
			turret.setPosition(37, 70);
		}				
		animation.init(0.12f, levels);	
	}
	
	public void layoutStats() {
		setTipOffsetX(115);
		setTipOffsetY(70);
		setBarOffsetY(130);
		setBarOffset(10,10);
	}
	
	public void updateSize() {		
		// Each side is the larger of the top image and the level image plus its offset (27, 25);
		// e.g. a 100x90 top and an 80x70 level image give 107 by 95.
		float buildingWidth = Math.max(topWidth, flagWidth + 27);
		float buildingHeight = Math.max(topHeight, flagHeight + 25);			
		setContentSize(buildingWidth, buildingHeight);
	}
	
	public void updateDimensions(p callback, p[] sprites) {
		// A null argument keeps the previous top size.
		if(callback != null){
			topWidth = callback.r();
			topHeight = callback.s();
		}			
	}
	
	@Override
    public void onRemove() {
		// The placement is removed from state before resources are released.
		state.getPlacement().remove();
		releaseResources();  
    }

    /**
     * 显示选择框
     */
    @Override
    public void setActive(boolean isActive){
    	super.setActive(isActive);
    	if(selectionBox != null)selectionBox.setVisible(isActive);
		// Only in Normal command mode does the tip move to (150, 130); other places reset it to
		// (115, 70).
		if(command==CommandKind.Normal)
		{
			setTipOffsetX(150);
			setTipOffsetY(130);
		}
    }
	

	public void bindState(AddAction action, Building structure) {
		// Server adds cast the given structure; shop adds create a default state and set
		// ADD_STATUS, which triggers preview art and blocks shooting. For any other action state
		// must already be set.
		if(action == AddAction.ADD_SERVER)
			this.state =(WizardTowerData)structure;
		else if(action == AddAction.ADD_SHOP){
			status = BuildingStatus.ADD_STATUS;
			this.state = TowerDataFactory.createDefault();
		}		
		// Both branches then bind the actor and register listeners, so new and loaded towers
		// receive the same callbacks.
		state.bindActor(this);
		registerListeners();
	}
	
	/**
	 * 显示某个等级的建筑图片，放置预览时固定使用第1张
	 */
	@Override
	public void showLevelFrame(int elevel) {
		// While previewing, frames[1] is shown whatever elevel is; otherwise elevel must be in
		// range with a non-null frame, or nothing changes.
		if(status == BuildingStatus.ADD_STATUS && frames != null && frames.length > 1 && frames[1] != null){
			k region = frames[1];
			placeSprite(base, region, 27, 25, 0.5f, 0.5f);
			flagWidth = region.r();
			flagHeight = region.s();
			updateSize();
		}else if(base != null && frames != null && elevel >=0 && elevel < frames.length && frames[elevel] != null){
			k region = frames[elevel];
			flagWidth = region.r();
			flagHeight = region.s();
			placeSprite(base, region, 27, 25, 0.5f, 0.5f);
			updateSize();
		}
	}
	
	@Override
	public void draw(h canvas, float parentAlpha) {	
		// Broken towers draw nothing; base and turret share one draw origin, and the grid shows
		// only while dragging.
		if(status == BuildingStatus.BROKEN_STATUS)return;
		float x = getDrawX();
		float y = getDrawY();
		drawSprite(canvas, parentAlpha, base, x, y);
		drawSprite(canvas, parentAlpha, turret, x, y);
		if(dragging)drawSprite(canvas, parentAlpha, grid, x, y);
	}
	
	
	/**
	 * 更新炮塔
	 */
	public void updateTurretRotation(float delta) {
		k turretRegion;
		if (canShoot()) {
			if (!paused)
				shootTimer += delta;
			// Clearing each tick hides the turret during the wait; it is set again only once the
			// timer passes the interval.
			turret.setRegion(null);
		      
			if (shootTimer > shootInterval){
				turretRegion = (k)animation.getKeyFrame(shootTimer - shootInterval);
				turret.setRegion(turretRegion);
				// Keeps the animation 45 units above the base.
				turret.setY(base.getY() + 70 - 25);
				if (shootTimer >= shootInterval + 0.12f * animation.getFrameCount()) {
					shootTimer = 0;
					turret.setRegion(null);
				}
			}
		}
	}
	
	/**
	 * Side effect: when it returns false it also clears the turret region, hiding a half-played
	 * animation.
	 */
	public boolean canShoot() {
		boolean canShoot;
		if (dragging || status == BuildingStatus.ADD_STATUS || status == BuildingStatus.BROKEN_STATUS) {
			turret.setRegion(null);
			canShoot = false;
		} else {
			canShoot = true;
		}
		return canShoot;
	}
	
	public void refreshLayer() {
		placement = state.getPlacement();
		super.applyPlacement(placement); 
	}

	@Override
	public void onUpgradeStart(UpgradeTask task) {
		setActive(false);
	}

	@Override
	public void onUpgradeComplete(UpgradeTask task) {
		// Tip offsets are restored to (115, 70) after the level art is updated.
		super.finishUpgrade(task, true, true);
		applyLevelFrame();
		setTipOffsetX(115);
		setTipOffsetY(70);
	}
	
	public void applyLevelFrame() {
		int level = state.getLevelInfo().getLevel();
		// Checked against the sprite name table; showLevelFrame separately checks frames.
		if(level < SpriteNames.wizardTowerLevelNames.length)
			showLevelFrame(level);
	}

	@Override
	public boolean checkBuilt() {
		setTipOffsetX(115);
		setTipOffsetY(70);
		return super.checkBuilt();
	}

	@Override
	public void onUpgradeProgress(UpgradeTask task) {
		
	}
	
	@Override
	public void onChanged(ResourceStorage storage) {
		applyStorage(storage);
		refreshStorageBar();
	}

	@Override
	public void onEmpty(ResourceStorage storage) {
		// Clearing the base region blanks the base until a later showLevelFrame sets it again.
		super.setDepleted(true);
		base.setRegion(null);
	}

	@Override
	public void onTargetEnter(Target target) {
		
	}

	@Override
	public void onTargetLeave(Target target) {
		
	}

	/**
	 * 攻击目标，发射攻击子弹
	 */
	@Override
	public void fireShot(Target target, Shot shot) {
		Footprint dimension = state.getTile();
		// The missile starts at the tile origin shifted 1.5 on both axes.
		float startX = dimension.getX() + 1.5f, startY = dimension.getY() + 1.5f;
		StorageDefinition bullet = shot.getBullet();
		// With no bullet, no missile is launched and no sound plays.
		if(bullet != null){
			float hSpeed = bullet.getHorizontalSpeed();
			float vSpeed = bullet.getVerticalSpeed();
			float angle = assets.toAngle(shot.getDirection());
			// Milliseconds become seconds, e.g. 1500 gives 1.5 for the last argument and 0.3 for
			// the one before.
			float height = shot.getDurationMillis()/1000f;
			p[] spIce=null,spCore = null;
			
			// Levels up to 3 use the low art set; 4 and above use the high one.
			if(state.getLevelInfo().getLevel()<=3)
			{
				spIce=assets.wizardBallLowRegions;
				spCore=assets.wizardCoreLowRegions;
			}
			else
			{
				spIce=assets.wizardBallHighRegions;
				spCore=assets.wizardCoreHighRegions;
			}
			EffectManager.getInstance().launchMissile(spIce, spCore, startX, startY,
					70, hSpeed, vSpeed,
					angle, height/5, height);
			SoundPlayer.playCoin(assets.wizardFireSound);
		}
	}
	
	@Override
	public void drawEffects(Target target, Shot shot){
		float x = shot.getTargetX();
		float y = shot.getTargetY();
		float angle = assets.toAngle(shot.getDirection());
		// Particles are emitted only at high graphics quality: two at x - 0.2 angled +5 and -5
		// around the shot direction, one at x + 0.2 at +5.
		if(game.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY){
			EffectManager em = EffectManager.getInstance();
			em.emitParticles(1, x - 0.2f, y, 5 + angle, 1, 0.2f, 1.2f, 0f, 70, 1.5f, 2.3f, 1f, 1.8f, 1f, 0f, 0.6f);
			em.emitParticles(1, x - 0.2f, y, -5 + angle, 1, 0.2f, 1.2f, 0f, 70, 1.5f, 2.3f, 1f, 1.8f, 1f, 0f, 0.6f);
			em.emitParticles(1, x + 0.2f, y, 5 + angle, 1, 0.2f, 1.2f, 0f, 70, 1.5f, 2.3f, 1f, 1.8f, 1f, 0f, 0.6f);
		}
		
	}


	@Override
	public int getLevel() {
		return state.getLevelInfo().getLevel();
	}
	
	/**
	 * Mirrors unregisterListeners, which removes the same three registrations.
	 */
	public void registerListeners() {
		state.getPlacement().addListener(this);
		state.getStorage().addListener(this);
		state.getAttack().addListener(this);
	}
	
	@Override
	public void unregisterListeners() {
		state.getPlacement().removeListener(this);
		state.getStorage().removeListener(this);
		state.getAttack().removeListener(this);
	}	
	
	@Override
	public void onEnter(SceneLayer stage, SceneEvent layer) {
		super.onEnter(stage, layer);
		// The base is attached at the same (27, 25) offset that showLevelFrame uses, and the
		// placement sound plays.
		super.attachSprite(base);
    	base.setPosition(27, 25);
    	SoundPlayer.playSound(assets.placeSound);
	}

	@Override
	public void onExit(SceneLayer stage, SceneEvent layer) {
		super.onExit(stage, layer);
    	super.detachSprite(base);
    	base.setPosition(27, 25);
	}

	@Override
	public void attachBase() {
		attachBaseSprite(base);
	}

	@Override
	public void attachParts() {
		attachTopSprite(base);
		attachShadowSprite(base);
	}

	@Override
	public void onLeftPose(Image opIsometric, Actor building, Actor overlay) {
		int level = state.getLevelInfo().getLevel();
		if(level < 0 || frames == null || level >= frames.length || frames[level] == null)
			return;
		placeSprite(building, frames[level], 0, 50, 0.5f, 0.5f);
		overlay.setRegion(null);
		opIsometric.setSize(frames[level].r(), frames[level].s());
	}

	@Override
	public void onRightPose(Image opIsometric, Actor building, Actor overlay) {
		int level = state.getLevelInfo().getLevel() + 1;
		if(level < 0 || frames == null || level >= frames.length || frames[level] == null)
			return;
		placeSprite(building, frames[level], 0, 50, 0.5f, 0.5f);
		overlay.setRegion(null);
		opIsometric.setSize(frames[level].r(), frames[level].s());
	}

	@Override
	public BuildingType getType() {
		return BuildingType.WizardTower;
	}
	
	public WizardTowerData getData(){
		return state;
	}

	@Override
	public void reset() {
		super.reset();
		resetShoot();
		resetSprites();	
	}
	
	public void resetShoot() {		
		shootTimer = 0;
		shootInterval = 2;
	}

	public void resetSprites() {
		// Moves the base from its current parent into the top and overlay layers, clears its state
		// and puts it back at (27, 25).
		super.detachSprite(base);
		super.attachTopSprite(base);
		super.attachOverlaySprite(base);
		base.resetState();
		base.setPosition(27f, 25f);
	}

	/**
	 * bindState runs before the superclass call, so state already exists when the superclass
	 * handles the building.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { bindState(a, b); super.setBuilding(a, b); }
}
