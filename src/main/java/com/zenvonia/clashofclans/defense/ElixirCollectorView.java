/*
 * Draws and animates the elixir collector building in home, visiting and battle scenes, driven by
 * the collector model it attaches to. setTarget or setBuilding binds the model and registers this
 * view for upgrade, boost and storage events; load then stores sprite sets, builds animations and
 * lays out the body, so the model must be bound first. applyLevel chooses which sprite set and
 * offsets to use for a level. Each frame, the update methods advance animationTime, and
 * animateStandard or animateAdvanced turn it into a sprite frame plus an optional overlay frame.
 * Listener callbacks reset or swap frames when storage, upgrade or boost state changes.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.boost.BoostListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.building.data.ElixirCollectorModel;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.game.upgrade.Upgrade;
import com.zenvonia.clashofclans.game.upgrade.UpgradeListener;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.FrameAnimation;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.ui.widget.Panel;
import com.zenvonia.engine.actors.SceneEvent;

public class ElixirCollectorView extends BaseBuildingView implements Updatable, BoostListener, StorageListener, UpgradeListener {
	/**
	 * Collector model set in setTarget; most methods read level, stock, boost and upgrade from it,
	 * so it must be set before load or any update runs.
	 */
	private CollectorBuilding building;
    //=============================================
    // Constants - Sprite Offsets Per Level
    //=============================================
    private static final float[] highQualityOffsetX = new float[]{-4.0F, -1.0F, -4.0F, -4.0F, -4.0F, -5.0F, -4.0F, -4.0F, -5.0F, -4.0F, -4.0F, -50.0F};
    /**
     * Per-level sprite offsets, indexed directly by level 0 to 11, added to a base of 70 on x and
     * 72 on y in applyLevel; a level outside the array leaves the sprite position unchanged.
     */
    private static final float[] highQualityOffsetY = new float[]{4.0F, -1.0F, -1.0F, 1.0F, 4.0F, 4.0F, 10.5F, 17.0F, 17.0F, 16.0F, 16.0F, -49.0F};
    private static final float[] lowQualityOffsetX = new float[]{-4.0F, -1.0F, -1.0F, -1.0F, -4.0F, -4.0F, -4.0F, -4.0F, -4.0F, -4.0F, -4.0F, -50.0F};
    private static final float[] lowQualityOffsetY = new float[]{4.0F, -1.0F, -1.0F, -1.0F, 4.0F, 4.0F, 4.0F, 17.0F, 17.0F, 17.0F, 17.0F, -49.0F};
    //=============================================
    // Members
    //=============================================
    private k[] levelSprites;
    /**
     * Sprite set chosen by applyLevel from the level ranges below; animation frames, idle frames
     * and the reset frame in the animate methods all come from it.
     */
    private k[] currentSprites;
    private k[] sprites1To3;
    private k[] sprites4To8;
    private k[] sprites9To10;
    private k[] breakSprites;
    private k[] sprites11Plus;
    /**
     * Holds the static body region, placed at 20,20 for built levels and 32,25 for level 0.
     */
    private Actor bodyPosition;
    /**
     * Holds the current animated frame, or null when nothing should show.
     */
    private Actor spritePosition;
    /**
     * Holds the break-animation overlay frame shown during part of each animation cycle.
     */
    private Actor overlayPosition;
    private FrameAnimation breakAnimation;
    private float baseWidth;
    private float baseHeight;
    private float spriteWidth;
    private float spriteHeight;
    /**
     * Number of overlay frames; times 0.12 seconds it gives how long the overlay shows in each
     * cycle.
     */
    private int breakFrameCount;

    /**
     * Calls the base initialisers with the type's tile size before createActors, then marks the
     * view as an elixir producer.
     */
    public ElixirCollectorView() {
        buildingId = com.badlogic.gdx.f.a.d.ElixirCollector;
        assets = AssetCache.get(buildingId);

        int tileSize = BuildingType.ElixirCollector.getTileSize();
        initLayers();
        initEffects();
        initFootprint(tileSize);
        initShadow(tileSize, 40.0F, 0.0F);
        initSelection(tileSize);

        createActors();
        productionType = ProductionType.ELIXOR;
    }

    @Override
    public void createAnimations() {
        animation = new FrameAnimation();
        breakAnimation = new FrameAnimation();
    }

    /**
     * The origin set here is provisional; layoutBody later re-centres it on the sprite size.
     */
    public void createActors() {
        bodyPosition = new Actor();
        spritePosition = new Actor();
        overlayPosition = new Actor();
        actorGroup = new ActorGroup();
        actorGroup.setOrigin(50.0F, 40.0F);
    }

    /**
     * Home scene tick: syncs upgrade progress, construction and indicators, plays the production
     * animation only while isProducing holds, then advances the group, effect, position and all
     * back and front effects.
     */
    @Override
    public void updateHome(float delta) {
        if (upgrading) {
            syncUpgrade();
        }

        updateConstruction();
        updateIndicators();
        if (isProducing()) {
            updateAnimation(delta);
        }

        actorGroup.update(delta);
        effect.update(delta);
        updatePosition();

        int index;
        for (index = 0; index < backEffects.length; ++index) {
            backEffects[index].update(delta);
        }

        for (index = 0; index < frontEffects.length; ++index) {
            frontEffects[index].update(delta);
        }

    }

    /**
     * Visiting scene tick: the same as home but with no upgrade, construction or indicator work.
     */
    @Override
    public void updateVisiting(float delta) {
        if (isProducing()) {
            updateAnimation(delta);
        }

        actorGroup.update(delta);
        effect.update(delta);
        updatePosition();

        int index;
        for (index = 0; index < backEffects.length; ++index) {
            backEffects[index].update(delta);
        }

        for (index = 0; index < frontEffects.length; ++index) {
            frontEffects[index].update(delta);
        }

    }

    /**
     * Battle tick: never plays the production animation; back and front effects advance only while
     * not paused, while the group, effect and position advance every frame.
     */
    @Override
    public void updateBattle(float delta) {
        super.updateBase(delta);
        stateEffect.update(delta);
        updateHighlight(delta);
        actorGroup.update(delta);
        effect.update(delta);
        updatePosition();
        if (!paused) {
            int index;
            for (index = 0; index < backEffects.length; ++index) {
                backEffects[index].update(delta);
            }

            for (index = 0; index < frontEffects.length; ++index) {
                frontEffects[index].update(delta);
            }
        }

    }

    /**
     * Setup order matters: setSprites must come before setupAnimations, which reads the
     * breakSprites field, and setBaseSize before layoutBody, whose updateSize compares against the
     * base size. layoutBody reads the bound model, so setTarget must already have run.
     */
    public void load(p baseRegion, p outlineRegion, k[] levelSprites, k[] sprites1To3, k[] sprites4To8, k[] sprites9To10, k[] breakSprites, k[] sprites11Plus, p markerRegion, p spareRegion, p otherSpareRegion, p cornerRegion, p edgeRegion, p barBackground, p barFill, p barFrame, k shadowRegion, k shadowEdgeRegion, p gridRegion, p gridEdgeRegion, p gridCornerRegion, p gridCenterRegion) {
        setTitle(LocalizedStrings.elixirCollectorTitle);
        setSprites(levelSprites, sprites1To3, sprites4To8, sprites9To10, breakSprites, sprites11Plus);
        setupAnimations(sprites1To3, 0.25F);
        setShadowRegions(shadowRegion, shadowEdgeRegion, 2.0F, -4.0F);
        setBaseSize(baseRegion);
        setTouchBounds(20.0F, 20.0F, 82.0F, 60.0F);
        setDecorations(baseRegion, outlineRegion, markerRegion, cornerRegion, edgeRegion, gridRegion, gridEdgeRegion, gridCornerRegion, gridCenterRegion);
        layoutBody();
        setProgressBar(barBackground, barFill, barFrame, 35.0F, 80.0F);
        resetCooldown();
        resetInfoLayout();
        finishSetup();
    }

    @Override
    public void setupAnimations(k[] frames, float frameDuration) {
        if (frames != null) {
            animation.setFrames(frameDuration, frames);
        }

        animation.setPlayMode(2);
        frameCount = animation.getFrameCount();
        if (breakSprites != null) {
            breakAnimation.setFrames(0.12F, breakSprites);
        }

        breakAnimation.setPlayMode(0);
        breakFrameCount = breakAnimation.getFrameCount();
    }

    public void setSprites(k[] levelSprites, k[] sprites1To3, k[] sprites4To8, k[] sprites9To10, k[] breakSprites, k[] sprites11Plus) {
        this.levelSprites = levelSprites;
        this.sprites1To3 = sprites1To3;
        this.sprites4To8 = sprites4To8;
        this.sprites9To10 = sprites9To10;
        this.breakSprites = breakSprites;
        this.sprites11Plus = sprites11Plus;
    }

    /**
     * A null region leaves the previous base size in place.
     */
    public void setBaseSize(p baseRegion) {
        if (baseRegion != null) {
            baseWidth = baseRegion.r();
            baseHeight = baseRegion.s();
        }

    }

    /**
     * Positions the body by level, applies level sprites and offsets, then sizes and centres the
     * actor group on the resulting sprite size.
     */
    public void layoutBody() {
        int level = building.getLevelInfo().getLevel();
        if (level > 0) {
            bodyPosition.setPosition(20.0F, 20.0F);
        } else {
            bodyPosition.setPosition(32.0F, 25.0F);
        }

        this.applyLevel(level);
        actorGroup.setBounds(0.0F, 0.0F, spriteWidth, spriteHeight);
        actorGroup.setOrigin(spriteWidth * 0.5F, spriteHeight * 0.5F);
    }

    /**
     * Bounds take whichever is larger, the base or the sprite plus a 20-pixel margin; for example
     * a 100x80 base with a 90x70 sprite gives 110x90.
     */
    public void updateSize() {
        boundsWidth = Math.max(baseWidth, spriteWidth + 20.0F);
        boundsHeight = Math.max(baseHeight, spriteHeight + 20.0F);
        this.setViewSize(boundsWidth, boundsHeight);
    }

    /**
     * Default info layout; deselect and onUpgradeFinished restore the same 90 and 50 offsets that
     * setSelected changes.
     */
    public void resetInfoLayout() {
        setInfoOffsetX(90.0F);
        setInfoOffsetY(50.0F);
        setInfoWidth(115.0F);
        setInfoPadding(10.0F, 10.0F);
    }

    /**
     * ADD_SERVER wraps the given building; ADD_SHOP ignores it, creates a fresh collector model
     * and marks the view as being added. In either case the model is attached and three listeners
     * are registered, which unregisterListeners removes.
     */
    public void setTarget(AddAction action, Building target) {
        if (action == AddAction.ADD_SERVER) {
            building = (CollectorBuilding) target;
        } else if (action == AddAction.ADD_SHOP) {
            status = BuildingStatus.ADD_STATUS;
            building = ElixirCollectorModel.create();
        }

        building.attachView(this);
        this.registerListeners();
    }

    @Override
    public void onTimerFinished() {
        if (building.getBoost().isActive()) {
            building.getBoost().stop();
            game.sendCommand(CommandFactory.finishBrewing(game.getPlayer(), building.getId()));
        }

        building.getUpgrade().reset();
        this.refreshBubble();
        this.showIdleFrame();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (selectionMarker != null) {
            selectionMarker.setVisible(selected);
        }

        // In Normal mode a selected collector moves its info panel to 135,115; the default layout
        // uses 90,50.
        if (selected && mode == CommandKind.Normal) {
            setInfoOffsetX(135.0F);
            setInfoOffsetY(115.0F);
        }

    }

    @Override
    public void applyLevel(int level) {
        if (level > 0 && level <= 3) {
            currentSprites = sprites1To3;
        } else if (level <= 8) {
            currentSprites = sprites4To8;
        } else if (level <= 10) {
            currentSprites = sprites9To10;
        } else {
            currentSprites = sprites11Plus;
        }

        if (game.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
            if (level >= 0 && level < highQualityOffsetX.length && level < highQualityOffsetY.length) {
                spritePosition.setPosition(highQualityOffsetX[level] + 70.0F, 72.0F + highQualityOffsetY[level]);
            }
        } else if (level >= 0 && level < lowQualityOffsetX.length && level < lowQualityOffsetY.length) {
            spritePosition.setPosition(lowQualityOffsetX[level] + 70.0F, 72.0F + lowQualityOffsetY[level]);
        }

        if (level < 9) {
            overlayPosition.setPosition(spritePosition.getX() - 10.0F, spritePosition.getY() + 10.0F);
        } else {
            overlayPosition.setPosition(spritePosition.getX() - 10.0F, spritePosition.getY() + 15.0F);
        }

        // Up to level 10 the sprite layer is added before the body; above that the body comes
        // first, and the overlay is moved to sprite plus 36,86, for example level 11 gives a
        // sprite at 20,23 and an overlay at 56,109.
        if (level <= 10) {
            this.addLayer(spritePosition);
            this.addLayer(bodyPosition);
            this.addLayer(overlayPosition);
        } else {
            this.addLayer(bodyPosition);
            this.addLayer(spritePosition);
            this.addLayer(overlayPosition);
            overlayPosition.setPosition(spritePosition.getX() + 36.0F, spritePosition.getY() + 86.0F);
        }

        animation.setFrames(0.25F, currentSprites);
        animation.setPlayMode(2);
        k region;
        // A building being added always shows the second level sprite as its body, whatever the
        // level; otherwise the body uses the sprite for its own level when one exists.
        if (status == BuildingStatus.ADD_STATUS && levelSprites != null && levelSprites.length > 1 && levelSprites[1] != null) {
            region = levelSprites[1];
            this.placeRegion(bodyPosition, region, 20.0F, 20.0F, 0.5F, 0.5F);
            spriteWidth = region.e;
            spriteHeight = region.f;
            this.updateSize();
        } else if (bodyPosition != null && levelSprites != null && level >= 0 && level < levelSprites.length && levelSprites[level] != null) {
            region = levelSprites[level];
            spriteWidth = region.r();
            spriteHeight = region.s();
            if (level > 0) {
                this.placeRegion(bodyPosition, region, 20.0F, 20.0F, 0.5F, 0.5F);
            } else {
                this.placeRegion(bodyPosition, region, 32.0F, 25.0F, 0.5F, 0.5F);
            }

            this.updateSize();
        }

    }

    @Override
    public void drawContent(h batch, float parentAlpha) {
        if (status != BuildingStatus.BROKEN_STATUS) {
            float x = getX();
            float y = getY();
            boolean boosted = building.getBoost().isActive();
            int index;
            if (boosted) {
                for (index = 0; index < backEffects.length; ++index) {
                    this.drawChild(batch, parentAlpha, backEffects[index], x, y);
                }
            }

            this.drawChild(batch, parentAlpha, actorGroup, x, y);
            if (boosted) {
                for (index = 0; index < frontEffects.length; ++index) {
                    this.drawChild(batch, parentAlpha, frontEffects[index], x, y);
                }
            }

            if (upgrading) {
                this.drawChild(batch, parentAlpha, upgradeBar, x, y);
            }
        }

    }

    /**
     * Production animates only for a placed building that is not upgrading and whose stock is
     * below capacity.
     */
    public boolean isProducing() {
        return this.isPlaced() && !upgrading && !this.isFull();
    }

    public boolean isPlaced() {
        return status != BuildingStatus.ADD_STATUS && status != BuildingStatus.BROKEN_STATUS;
    }

    /**
     * Counts as full once the amount reaches capacity, so a capacity of zero always reads as full.
     */
    public boolean isFull() {
        ResourceAmount stock = building.getStock();
        return stock.getAmount() >= stock.getCapacity();
    }

    @Override
    public void updateAnimation(float delta) {
        if (!paused) {
            animationTime += delta;
        }

        // Levels 11 and up loop the animation together with the overlay
        if (building.getLevelInfo().getLevel() < 11) {
            this.animateStandard();
        } else {
            this.animateAdvanced();
        }

    }

    /**
     * Cycle for levels below 11: idle frame until 0.25s, animated frames until 1.0s, then the idle
     * frame with the break overlay starting at 1.0s. With 5 break frames the overlay lasts 0.6s,
     * to 1.6s. The idle frame then holds until the time passes (frameCount + 6) * 0.25, for
     * example 2.5s with 4 frames, when it resets to zero.
     */
    public void animateStandard() {
        k frame = null;
        k overlay = null;
        float overlayTime;
        if (animationTime <= 0.25F) {
            if (currentSprites != null && currentSprites.length > 0) {
                frame = currentSprites[0];
            }
        } else if (animationTime <= 1.0F) {
            frame = (k) animation.getKeyFrame(animationTime);
        } else if (animationTime <= 2.0F) {
            if (currentSprites != null && currentSprites.length > 0) {
                frame = currentSprites[0];
            }

            overlayTime = animationTime - 1.0F;
            if (overlayTime >= 0.0F && overlayTime <= (float) breakFrameCount * 0.12F) {
                overlay = (k) breakAnimation.getKeyFrame(overlayTime);
            }
        } else if (currentSprites != null && currentSprites.length > 0) {
            frame = currentSprites[0];
        }

        spritePosition.setRegion(frame);
        overlayPosition.setRegion(overlay);
        if (animationTime > (float) (frameCount + 6) * 0.25F) {
            animationTime = 0.0F;
        }

    }

    /**
     * Cycle for levels 11 and up: animated frames play for frameCount * 0.25 seconds, 2.0s with 8
     * frames, while the overlay starts 0.75s in and runs breakFrameCount * 0.12 seconds. The frame
     * after the window resets the time and shows the idle frame.
     */
    public void animateAdvanced() {
        k frame = null;
        k overlay = null;
        float overlayTime;
        if (animationTime <= (float) frameCount * 0.25F) {
            frame = (k) animation.getKeyFrame(animationTime);
            overlayTime = animationTime - 0.75F;
            if (overlayTime >= 0.0F && overlayTime <= (float) breakFrameCount * 0.12F) {
                overlay = (k) breakAnimation.getKeyFrame(overlayTime);
            }
        } else {
            animationTime = 0.0F;
            if (currentSprites != null && currentSprites.length > 0) {
                frame = currentSprites[0];
            }
        }

        spritePosition.setRegion(frame);
        overlayPosition.setRegion(overlay);
    }

    /**
     * Re-reads the model's upgrade each home tick while upgrading so the base tracker follows the
     * current upgrade object.
     */
    public void syncUpgrade() {
        upgrade = building.getUpgrade();
        super.trackUpgrade(upgrade);
    }

    @Override
    public boolean deselect() {
        setInfoOffsetX(90.0F);
        setInfoOffsetY(50.0F);
        return super.deselect();
    }

    @Override
    public void onUpgradeStarted(Upgrade upgradeEvent) {
        clearPopups();
        setSelected(false);
        this.clearSprite();
    }

    /**
     * Resetting animationTime makes the next cycle start from its first phase.
     */
    public void clearSprite() {
        spritePosition.setRegion((k) null);
        animationTime = 0.0F;
    }

    @Override
    public void onUpgradeFinished(Upgrade upgradeEvent) {
        super.applyUpgrade(upgradeEvent, true, true);
        this.refreshLevel();
        setInfoOffsetX(90.0F);
        setInfoOffsetY(50.0F);
        this.showLevelFrame();
    }

    public void refreshLevel() {
        int level = building.getLevelInfo().getLevel();
        // Levels without an entry in the collector level-name table keep their previous sprites
        // and offsets.
        if (level < SpriteNames.elixirCollectorLevelNames.length) {
            applyLevel(level);
        }

    }

    @Override
    public void onUpgradeProgress(Upgrade upgradeEvent) {
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        refreshStorage(storage);
        refreshIndicator();
        if (building.getStock().getAmount() > 0 && collectCooldown <= 0.0F) {
            resetCooldown();
            ResourceType type = building.getStock().getType();
            boolean onScreen = isOnScreen();
            int size = building.getFootprint().getSize();
            // Popup geometry scales with footprint size; size 3 gives width 141.915, x offset
            // 57.9575 (3 * 23.6525 - 13) and y offset 50.202 from the building's screen position.
            spawnResourcePopup(type, 47.305F * (float) size, IsoMath.buildingToScreenX(building) + ((float) size * 23.6525F - 13.0F), IsoMath.buildingToScreenY(building) + (float) size * 16.734F, 0.0F, 0.0F, 1, true, onScreen, false);
            SoundPlayer.playTap(sounds.elixirCollect);
        }

    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        super.setDepleted(true);
        spritePosition.setRegion((k) null);
        bodyPosition.setRegion((k) null);
    }

    @Override
    public void registerListeners() {
        building.getUpgrade().addListener(this);
        building.getBoost().addListener(this);
        building.getStorage().addListener(this);
    }

    @Override
    public void unregisterListeners() {
        building.getUpgrade().removeListener(this);
        building.getBoost().removeListener(this);
        building.getStorage().removeListener(this);
    }

    @Override
    public void onEnter(SceneLayer event, SceneEvent pointer) {
        super.onEnter(event, pointer);
        super.startHighlight(actorGroup);
        SoundPlayer.playSound(sounds.elixirCollectorSelect);
    }

    @Override
    public void onExit(SceneLayer event, SceneEvent pointer) {
        super.onExit(event, pointer);
        super.stopHighlight(actorGroup);
    }

    @Override
    public void showFeedback() {
        startBlink(actorGroup);
        actorGroup.setVisible(true);
        actorGroup.setVisible(highlightVisible);
    }

    @Override
    public void hideFeedback() {
        stopBlink(actorGroup);
        resetColor(actorGroup);
        actorGroup.setVisible(false);
    }

    @Override
    public void refresh() {
        super.refresh();
        if (mode != CommandKind.Battle && mode != CommandKind.Static && mode != CommandKind.Guide) {
            if (this.isFull() || upgrading) {
                this.showIdleFrame();
            }
        } else {
            this.showIdleFrame();
        }

    }

    /**
     * Level 0 or below shows no sprite or overlay; higher levels show the first frame of the
     * current set and clear the overlay.
     */
    public void showIdleFrame() {
        if (building.getLevelInfo().getLevel() <= 0) {
            spritePosition.setRegion((k) null);
            overlayPosition.setRegion((k) null);
        } else {
            if (currentSprites != null && currentSprites.length > 0 && currentSprites[0] != null) {
                spritePosition.setRegion(currentSprites[0]);
            }

            overlayPosition.setRegion((k) null);
        }
    }

    /**
     * Unlike showIdleFrame, a built level keeps whatever overlay is currently set.
     */
    public void showLevelFrame() {
        if (building.getLevelInfo().getLevel() <= 0) {
            spritePosition.setRegion((k) null);
            overlayPosition.setRegion((k) null);
        } else if (currentSprites != null && currentSprites.length > 0 && currentSprites[0] != null) {
            spritePosition.setRegion(currentSprites[0]);
        }

    }

    @Override
    public void showCurrentLevelIcon(Panel panel, Actor icon, Actor overlay) {
        int level = building.getLevelInfo().getLevel();
        if (level >= 0 && levelSprites != null && level < levelSprites.length && levelSprites[level] != null) {
            this.placeRegion(icon, levelSprites[level], 0.0F, 50.0F, 0.5F, 0.5F);
            overlay.setRegion((k) null);
            panel.setSize(levelSprites[level].r() + 10.0F, levelSprites[level].s());
        }

    }

    @Override
    public void showNextLevelIcon(Panel panel, Actor icon, Actor overlay) {
        int level = building.getLevelInfo().getLevel() + 1;
        if (level >= 0 && levelSprites != null && level < levelSprites.length && levelSprites[level] != null) {
            this.placeRegion(icon, levelSprites[level], 0.0F, 50.0F, 0.5F, 0.5F);
            overlay.setRegion((k) null);
            panel.setSize(levelSprites[level].r() + 10.0F, levelSprites[level].s());
        }

    }

    @Override
    public void update() {
        super.update();
        this.clearFeedback();
    }

    public void clearFeedback() {
        super.stopHighlight(actorGroup);
        super.stopBlink(actorGroup);
        super.resetScale(actorGroup);
        actorGroup.reset();
    }

    @Override
    public BuildingType getBuildingType() {
        return BuildingType.ElixirCollector;
    }

	/**
	 * Forwards its arguments unchanged, in order, to load.
	 */
	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k[] r2, com.badlogic.gdx.graphics.g2d.k[] r3, com.badlogic.gdx.graphics.g2d.k[] r4, com.badlogic.gdx.graphics.g2d.k[] r5, com.badlogic.gdx.graphics.g2d.k[] r6, com.badlogic.gdx.graphics.g2d.k[] r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9, com.badlogic.gdx.graphics.g2d.p r10, com.badlogic.gdx.graphics.g2d.p r11, com.badlogic.gdx.graphics.g2d.p r12, com.badlogic.gdx.graphics.g2d.p r13, com.badlogic.gdx.graphics.g2d.p r14, com.badlogic.gdx.graphics.g2d.p r15, com.badlogic.gdx.graphics.g2d.k r16, com.badlogic.gdx.graphics.g2d.k r17, com.badlogic.gdx.graphics.g2d.p r18, com.badlogic.gdx.graphics.g2d.p r19, com.badlogic.gdx.graphics.g2d.p r20, com.badlogic.gdx.graphics.g2d.p r21) { load(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19, r20, r21); }
	/**
	 * setTarget runs before the base setBuilding, so the model and listeners exist before base
	 * processing.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { setTarget(a, b); super.setBuilding(a, b); }
}
