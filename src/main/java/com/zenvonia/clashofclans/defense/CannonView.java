/*
 * Draws a cannon as a turret sprite whose region is picked by building level, and turns attack
 * events into shot effects. The constructor sets up footprint, attack and range state.
 * setupSprites records the per-level regions and base size, draws front frames scaled from the
 * model's range, and shows the current level frame. setBuilding binds the model and subscribes the
 * view to the model's target tracker, storage and upgrades. fireShot picks muzzle offsets by the
 * side of the cannon that faces the target, then spawns smoke, a projectile sized by level,
 * optional sparks and a sound. Upgrade callbacks deactivate the view when an upgrade starts and
 * redraw the new level frame when it completes.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.BuildingAtlases;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.GameMode;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.game.building.model.CannonModel;
import com.zenvonia.clashofclans.game.combat.AttackEvent;
import com.zenvonia.clashofclans.game.combat.TargetListener;
import com.zenvonia.clashofclans.game.combat.TargetTracker;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.game.upgrade.UpgradeListener;
import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.scene.LayoutBox;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.scene.SceneSprite;
import com.zenvonia.engine.actors.SceneEvent;

public class CannonView extends TroopVisual implements Updatable, TargetListener, StorageListener, UpgradeListener {

    /**
     * Indexed by building level. While the building is in ADD_STATUS, showLevelFrame uses entry 1
     * whatever the level is.
     */
    private com.badlogic.gdx.graphics.g2d.k[] levelRegions;
    private CannonModel building;
    private float regionWidth;
    private float regionHeight;
    /**
     * Hold the r() and s() of the last region placed on the turret. updateRegionSize adds the 35
     * and 30 placement offsets to them.
     */
    private float targetX;
    private float targetY;
    private SceneSprite turretSprite;

    @Override
    public Building getBuilding() {
        return getBuildingState();
    }

    public CannonView() {
        super(BuildingType.Cannon.getSize());
        buildingKind = com.badlogic.gdx.f.a.d.Cannon;
        kindAssets = AssetCache.forKind(buildingKind);
        int size = BuildingType.Cannon.getSize();
        initBase();
        initAttack();
        setFootprint(size);
        setFootprintOffset(size, 40.0f, 0.0f);
        initRange(size);
        initTurret();
    }

    public void initTurret() {
        turretSprite = new SceneSprite();
    }

    /**
     * Only onUpdate refreshes the target tracker, and only while hasTarget is set; onTick just
     * advances the attack and turret state.
     */
    @Override
    public void onUpdate(float delta) {
        updateAttack(delta);
        if (hasTarget) {
            updateTarget();
        }
        turretSprite.act(delta);
    }

    @Override
    public void onTick(float delta) {
        updateAttack(delta);
        turretSprite.act(delta);
    }

    @Override
    public void updateAll(float delta) {
        super.advance(delta);
        overlay.update(delta);
        turretSprite.act(delta);
    }

    /**
     * building must already be bound through setBuilding, because its footprint, stats and level
     * are read here. setFrames and setRegionSize must run before updateFromLevel, which reads
     * levelRegions and the stored region size.
     */
    public void setupSprites(com.badlogic.gdx.graphics.g2d.p frame0, com.badlogic.gdx.graphics.g2d.p turret,
            com.badlogic.gdx.graphics.g2d.k[] levels, com.badlogic.gdx.graphics.g2d.p baseSprite,
            com.badlogic.gdx.graphics.g2d.p scaffold, com.badlogic.gdx.graphics.g2d.p extraFront,
            com.badlogic.gdx.graphics.g2d.p extraBack, com.badlogic.gdx.graphics.g2d.p sideLeft,
            com.badlogic.gdx.graphics.g2d.p sideRight, com.badlogic.gdx.graphics.g2d.p roofRight,
            com.badlogic.gdx.graphics.g2d.p frontRight, com.badlogic.gdx.graphics.g2d.p backRight,
            com.badlogic.gdx.graphics.g2d.p backLeft) {
        setAtlas(BuildingAtlases.CANNON);
        setFrames(levels);
        setRegionSize(frame0);
        setBounds(26.0f, 26.0f, 70.0f, 50.0f);
        setPartRegions(frame0, turret, scaffold, sideLeft, sideRight, roofRight, frontRight, backRight, backLeft);
        int moduleCount = building.getFootprint().getSize();
        // The width and height count is the footprint size. The last value is the range divided by
        // 100 and multiplied by 0.149; for example, a range of 700 gives 7 × 0.149 = 1.043.
        drawFrontFrames(baseSprite, moduleCount, moduleCount, ((building.getStats().getRange(building.getLevel()) / 100) * 0.149f));
        updateFromLevel();
        setDefaultBounds();
        finishSetup();
    }

    public void setFrames(com.badlogic.gdx.graphics.g2d.k[] frames) {
        levelRegions = frames;
    }

    public void setRegionSize(com.badlogic.gdx.graphics.g2d.p region) {
        if (region != null) {
            regionWidth = region.r();
            regionHeight = region.s();
        }
    }

    public void updateFromLevel() {
        showLevelFrame(building.getLevelInfo().getLevel());
        updateTurretSize();
    }

    public void updateRegionSize() {
        // Example: regionWidth 70, regionHeight 60 and a region with r() 50 and s() 40 give
        // max(70, 85) = 85 by max(60, 70) = 70.
        setBaseSize(Math.max(regionWidth, targetX + 35.0f), Math.max(regionHeight, targetY + 30.0f));
    }

    public void setDefaultBounds() {
        setInfoOffsetX(130.0f);
        setInfoOffsetY(80.0f);
        setInfoHeight(150.0f);
        setInfoPadding(10.0f, 10.0f);
    }

    public void bindBuilding(AddAction action, Building target) {
        // As for other building views: ADD_SERVER adopts the given model, ADD_SHOP creates a new
        // cannon in ADD_STATUS, and any other action keeps the model that is already bound.
        if (action == AddAction.ADD_SERVER) {
            building = (CannonModel) target;
        } else if (action == AddAction.ADD_SHOP) {
            status = BuildingStatus.ADD_STATUS;
            building = BuildingFactory.createCannon();
        }
        building.setView(this);
        registerListeners();
    }

    @Override
    public void onRemove() {
        building.getTargetTracker().clearTargets();
        removeFromMap();
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (rangeIndicator != null) {
            rangeIndicator.setShown(active);
        }
        // In Normal mode this widens the info offsets to 170 and 150. checkBuilt and
        // onUpgradeCompleted set them back to 130 and 80.
        if (gameMode == CommandKind.Normal) {
            setInfoOffsetX(170.0f);
            setInfoOffsetY(150.0f);
        }
    }

    @Override
    public void showLevelFrame(int level) {
        // While the cannon is being placed from the shop, frame 1 is shown if it exists. Otherwise
        // the level must index a non-null entry. When neither case applies, nothing changes and
        // targetX and targetY keep their old values.
        if (status == BuildingStatus.ADD_STATUS && levelRegions != null && levelRegions.length > 1 && levelRegions[1] != null) {
            com.badlogic.gdx.graphics.g2d.k region = levelRegions[1];
            placeRegion(turretSprite, region, 35.0f, 30.0f, 0.5f, 0.5f);
            targetX = region.r();
            targetY = region.s();
            updateRegionSize();
        } else if (turretSprite != null && levelRegions != null && level >= 0 && level < levelRegions.length && levelRegions[level] != null) {
            com.badlogic.gdx.graphics.g2d.k region = levelRegions[level];
            targetX = region.r();
            targetY = region.s();
            placeRegion(turretSprite, region, 35.0f, 30.0f, 0.5f, 0.5f);
            updateRegionSize();
        }
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.h batch, float alpha) {
        if (status == BuildingStatus.BROKEN_STATUS) {
            return;
        }
        float x = getDrawX();
        float y = getDrawY();
        drawLayer(batch, alpha, turretSprite, x, y);
        // The muzzle sprite is drawn only while a target is held.
        if (hasTarget) {
            drawLayer(batch, alpha, muzzleSprite, x, y);
        }
    }

    public void updateTarget() {
        // Re-reads the tracker from the model on each call and hands it to watchTargets.
        targetTracker = building.getTargetTracker();
        super.watchTargets(targetTracker);
    }

    @Override
    public boolean checkBuilt() {
        setInfoOffsetX(130.0f);
        setInfoOffsetY(80.0f);
        return super.checkBuilt();
    }

    @Override
    public void onUpgradeStarted(UpgradeTask task) {
        setActive(false);
    }

    @Override
    public void onUpgradeCompleted(UpgradeTask task) {
        super.finishUpgrade(task, true, true);
        updateLevelFrame();
        setInfoOffsetX(130.0f);
        setInfoOffsetY(80.0f);
    }

    public void updateLevelFrame() {
        int level = building.getLevelInfo().getLevel();
        // The bound is the length of SpriteNames.cannonLevels. showLevelFrame still checks the
        // index against levelRegions.
        if (level < SpriteNames.cannonLevels.length) {
            showLevelFrame(level);
        }
    }

    @Override
    public void resetSize() {
        if (turretSprite != null) {
            turretSprite.setPosition(35.0f, 30.0f);
        }
    }

    @Override
    public void onUpgradeCancelled(UpgradeTask task) {
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        updateStorage(storage);
        refreshStatus();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        super.setRuined(true);
        turretSprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
    }

    @Override
    public void onTargetEnter(TargetTracker sentry) {
    }

    @Override
    public void onTargetLeave(TargetTracker sentry) {
    }

    @Override
    public void fireShot(TargetTracker sentry, AttackEvent assailant) {
        Footprint level = building.getFootprint();
        int size = level.getSize();
        int tier = level.getX();
        int survivor = level.getY();
        float originX = IsoMath.buildingToScreenX(building);
        float originY = IsoMath.buildingToScreenY(building);

        StorageDefinition turret = assailant.getTarget();
        // An event without a target produces no effects and no sound.
        if (turret != null) {
            float rx = turret.getX();
            float ry = turret.getY();
            float range = GameAssets.toWorldDistance(assailant.getDistance());
            float delay = assailant.getDelayMillis() / 1000.0f;

            // The footprint centre in tile units. Example: x 10, y 4 and size 3 give (11.5, 5.5),
            // which getSideFacing compares with the target position.
            float centerX = tier + (size * 0.5f);
            float centerY = survivor + (size * 0.5f);
            // Muzzle offsets depend on which side of the cannon faces the target
            Side side = getSideFacing(centerX, centerY, rx, ry);

            float dx;
            float dy;
            float velX;
            float velY;
            float slope;
            float drop;
            float gravity;
            // Each side has its own constants, and the final branch covers any side other than
            // TOP, LEFT and BOTTOM. dy and velY are added to tier and dx and slope to survivor,
            // while drop and gravity offset the screen origin.
            if (side == Side.TOP) {
                dx = 1.3f;
                dy = 0.2f;
                velX = 30.0f;
                velY = -0.5f;
                slope = 0.5f;
                drop = 47.0f;
                gravity = 100.0f;
            } else if (side == Side.LEFT) {
                dx = 0.7f;
                dy = 1.0f;
                velX = 36.0f;
                velY = 0.5f;
                slope = -0.5f;
                drop = 48.0f;
                gravity = 87.0f;
            } else if (side == Side.BOTTOM) {
                dx = 2.0f;
                dy = 1.7f;
                velX = 30.0f;
                velY = 0.3f;
                slope = -0.6f;
                drop = 90.0f;
                gravity = 90.0f;
            } else {
                dx = 3.3f;
                dy = 0.7f;
                velX = 20.0f;
                velY = -0.5f;
                slope = 0.5f;
                drop = 90.0f;
                gravity = 108.0f;
            }

            int levelIndex = building.getLevelInfo().getLevel();
            com.badlogic.gdx.graphics.g2d.k bullet;
            // Levels up to 2, including negative ones, use the small ball. Levels 3–4 use medium,
            // 5–6 use large, and 7 or above use huge.
            if (levelIndex <= 2) {
                bullet = GameAssets.cannonBallSmall;
            } else if (levelIndex <= 4) {
                bullet = GameAssets.cannonBallMedium;
            } else if (levelIndex <= 6) {
                bullet = GameAssets.cannonBallLarge;
            } else {
                bullet = GameAssets.cannonBallHuge;
            }

            EffectManager manager = EffectManager.getInstance();
            manager.spawnMuzzleSmoke(tier + velY, survivor + slope, 0.0f, originX + drop, originY + gravity, 1.0f, 0.08f);
            // The distance is converted with toWorldDistance and the delay is turned from
            // milliseconds into seconds; for example, 500 becomes 0.5. The event is passed along
            // with the projectile.
            manager.launchProjectile(bullet, tier + dy, survivor + dx, velX, rx, ry, range, delay, 0.0f, true, assailant);

            // Sparks appear only at HIGH_QUALITY: two bursts, placed just on either side of the
            // projectile's start point.
            if(settings.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
                manager.spawnSparks(1, tier + dy - 0.05f, survivor + dx - 0.15f, 2.0f + velX, 1, 0.2f, 0.4f, 20.0f, 40.0f, 1.0f, 1.5f, 1.0f, 1.8f, 0.8f, 0.0f, 0.5f);
                manager.spawnSparks(1, tier + dy + 0.2f, survivor + dx + 0.1f, 2.0f + velX, 1, 0.2f, 0.4f, 20.0f, 40.0f, 1.0f, 1.5f, 1.0f, 1.8f, 0.8f, 0.0f, 0.5f);
            }

            SoundPlayer.playEffect(GameAssets.cannonFireSound);
        }
    }

    @Override
    public void onDamage(TargetTracker sentry, AttackEvent assailant) {
        super.onShotHit(assailant);
    }

    /**
     * unregisterListeners removes the view from the same three sources on the model bound at that
     * time, so the model must not change between the two calls.
     */
    public void registerListeners() {
        building.getTargetTracker().addListener(this);
        building.getStorage().addListener(this);
        building.getUpgrades().addListener(this);
    }

    @Override
    public void unregisterListeners() {
        building.getTargetTracker().removeListener(this);
        building.getStorage().removeListener(this);
        building.getUpgrades().removeListener(this);
    }

    @Override
    public void onEnter(SceneLayer layer, SceneEvent world) {
        super.onEnter(layer, world);
        super.showOnLayer(turretSprite);
        updateTurretSize();
        SoundPlayer.play(GameAssets.cannonSelectSound);
    }

    @Override
    public void onExit(SceneLayer layer, SceneEvent world) {
        super.onExit(layer, world);
        super.hideFromLayer(turretSprite);
        updateTurretSize();
    }

    @Override
    public void attachLayers() {
        attachToScene(turretSprite);
    }

    @Override
    public void detachLayers() {
        detachFromScene(turretSprite);
        disposeFromScene(turretSprite);
    }

    @Override
    public void layoutBase(LayoutBox layout, SceneSprite baseSprite, SceneSprite overlaySprite) {
        int level = building.getLevelInfo().getLevel();
        // Shows the current level's frame. The content size is the frame's r() plus 18 and s()
        // minus 16; for example, 80 and 70 give 98 and 54. An out-of-range level or missing frame
        // leaves the layout untouched.
        if (level >= 0 && levelRegions != null && level < levelRegions.length) {
            if (levelRegions[level] != null) {
                placeRegion(baseSprite, levelRegions[level], 0.0f, 50.0f, 0.5f, 0.5f);
                overlaySprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
                layout.setContentSize(levelRegions[level].r() + 18.0f, levelRegions[level].s() - 16.0f);
            }
        }
    }

    @Override
    public void layoutOverlay(LayoutBox layout, SceneSprite baseSprite, SceneSprite overlaySprite) {
        // Uses the frame for the level after the current one. At the last entry of levelRegions
        // the index is out of range and nothing is laid out.
        int levelIndex = building.getLevelInfo().getLevel() + 1;
        if (levelIndex >= 0 && levelRegions != null && levelIndex < levelRegions.length) {
            if (levelRegions[levelIndex] != null) {
                placeRegion(baseSprite, levelRegions[levelIndex], 0.0f, 50.0f, 0.5f, 0.5f);
                overlaySprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
                layout.setContentSize(levelRegions[levelIndex].r() + 18.0f, levelRegions[levelIndex].s() - 16.0f);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        resetLayers();
    }

    /**
     * Stops turret actions after detaching, then restores the level-dependent turret position.
     */
    public void resetLayers() {
        super.hideFromLayer(turretSprite);
        super.detachFromScene(turretSprite);
        super.resetActor(turretSprite);
        turretSprite.clearActions();
        updateTurretSize();
    }

    public void updateTurretSize() {
        // Level 0 sits at (30, 26) and every higher level at (35, 30), the offset showLevelFrame
        // places regions with.
        if (building.getLevelInfo().getLevel() > 0) {
            turretSprite.setPosition(35.0f, 30.0f);
        } else {
            turretSprite.setPosition(30.0f, 26.0f);
        }
    }

    @Override
    public int getLevel() {
        return building.getLevelInfo().getLevel();
    }

    public CannonModel getBuildingState() {
        return building;
    }

    @Override
    public BuildingType getType() {
        return BuildingType.Cannon;
    }

	/**
	 * Binding first means the model and all three listener registrations exist before the
	 * superclass's setBuilding runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { bindBuilding(a, b); super.setBuilding(a, b); }
}
