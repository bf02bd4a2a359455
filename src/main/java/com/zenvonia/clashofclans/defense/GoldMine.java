/*
 * Draws and drives one gold mine building on the map. The constructor and initPanels build the
 * layers. setController (or setBuilding) then attaches the collector model and subscribes this
 * view to its upgrade, boost and storage. setupTextures comes after that, because updateIcon reads
 * the collector's level. The loop methods act the effect actors, and update and advance step the
 * mining animation only while isIdle holds; collector events arrive through the onChanged and
 * onEmpty overloads, which swap frames, clear panels or send the stored resource flying.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.command.Commands;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.building.collector.CollectorFactory;
import com.zenvonia.clashofclans.model.collect.Collectable;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.event.BuildingEvent;
import com.zenvonia.clashofclans.model.event.BuildingEventListener;
import com.zenvonia.clashofclans.model.resource.ResourceAmount;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.Layout;
import com.zenvonia.ui.widget.Panel;

public class GoldMine extends BaseBuildingView implements Updatable, Collectable,
        StorageListener, BuildingEventListener
{
    /**
     * DX and DY are the offsets handed to initOffset together with the level in the constructor.
     */
    private final static float DY = 0, DX = 40;
    /**
     * These size fields are static, so every GoldMine shares them. measureFrames and setLevelIcon
     * overwrite them, and fitToContent and updateIcon read whatever was measured last by any
     * instance.
     */
    private static float baseWidth, baseHeight;
    private static float iconWidth, iconHeight;
    private static float sideWidth, sideHeight;
    private static float topWidth, topHeight;
    /**
     * The four panels are created once in initPanels and only get regions, positions and actions
     * afterwards.
     */
    private Panel levelIconPanel, animPanel, bottomPanel, overlayPanel;

    /**
     * levelIcons is indexed by collector level. animFrames supplies frame 0 for sizing and the
     * still frames 6, 7 and 8 used by animateFrames and showIdleFrame.
     */
    private k[] levelIcons, animFrames, sideFrames;

    public GoldMine()
    {
        kind = com.badlogic.gdx.f.a.d.GoldMine;
        frameGrid = AssetCache.getFrameGrid(kind);

        // No collector is attached yet during construction (setController does that later), so
        // footprint, offset and grid use the level from BuildingType.GoldMine.
        int level = BuildingType.GoldMine.getLevel();

        loadBase();
        loadLayers();
        initFootprint(level);
        initOffset(level, DX, DY);
        initGrid(level);
        // Panels and effectGroup must exist before setupTextures, updateIcon or setLevelIcon place
        // regions in them.
        initPanels();
        resource = Resource.GOLD;
    }

    // ====================================================================
    // ===========================Game Loop================================
    // ====================================================================
    @Override
    public void update(float t)
    {
        // While upgrading, the upgrade object is re-read from the collector each update and passed
        // to applyUpgrade.
        if (upgrading)
        {
            refreshLevel();
        }

        updateState();
        updateBubble();
        {
            // The animation runs only while the mine is placed, intact, not upgrading and not
            // full; otherwise the panel keeps whatever frame was last set, for example by
            // showIdleFrame.
            if (isIdle())
            {
                animateFrames(t);
            }
            effectGroup.act(t);
            statusIcon.act(t);
        }
        updateEffects();
        {
            overlayPanel.act(t);
            for (int i = 0, len = backEffects.length; i < len; i++)
            {
                backEffects[i].act(t);
            }
            for (int i = 0, len = frontEffects.length; i < len; i++)
            {
                frontEffects[i].act(t);
            }
        }
    }

    /**
     * Acts the same effects as update, but skips the upgrade, state and bubble refresh.
     */
    @Override
    public void advance(float t)
    {
        if (isIdle())
        {
            animateFrames(t);
        }
        effectGroup.act(t);
        statusIcon.act(t);
        updateEffects();
        {
            overlayPanel.act(t);
            for (int i = 0, len = backEffects.length; i < len; i++)
            {
                backEffects[i].act(t);
            }
            for (int i = 0, len = frontEffects.length; i < len; i++)
            {
                frontEffects[i].act(t);
            }
        }
    }

    @Override
    public void tick(float t)
    {
        // Drives the build phase: base step, builder actor and build progress. The overlay and
        // aura effects are held still while paused.
        super.step(t);
        builder.act(t);

        updateBuild(t);
        {
            effectGroup.act(t);
            statusIcon.act(t);
        }
        updateEffects();
        {
            if (!paused)
            {
                overlayPanel.act(t);
                for (int i = 0, len = backEffects.length; i < len; i++)
                {
                    backEffects[i].act(t);
                }
                for (int i = 0, len = frontEffects.length; i < len; i++)
                {
                    frontEffects[i].act(t);
                }
            }
        }
    }

    public void setupTextures(p base, p top, k[] animFrames, k[] sideFrames, k[] topFrames,
            p barTexture, p glowTexture, p shineTexture, p hatchTexture, p collectTexture,
            p collectPanelTexture, p collectBarTexture, p canCollectTexture,
            k oberlay, k levelTexture, k bottomTexture, p gradientBottomTexture, p bottomSeparatorTexture,
            p statusBarTexture, p statusTexture)
    {
        // setFrames receives the arrays shifted, so the levelIcons field gets the animFrames
        // argument, the animFrames field gets sideFrames and the sideFrames field gets topFrames;
        // frameAnimation and the animFrames field therefore come from one array. The 0.15f step
        // matches the frameCount * 0.15f spans in animateFrames.
        setAnimation(sideFrames, 0.15f);
        setTitle(LocalizedStrings.goldMine);
        setFrames(animFrames, sideFrames, topFrames);
        setBaseRegions(levelTexture, bottomTexture, 10 - 20, 0);
        // Must follow setFrames, since it measures from the animFrames and sideFrames fields just
        // assigned.
        measureFrames(base);
        {
            setTouchArea(12, 18, 95, 67);
        }
        setPanels(base, top, barTexture, hatchTexture, collectTexture, gradientBottomTexture,
                bottomSeparatorTexture, statusBarTexture, statusTexture);
        // updateIcon reads collector, so setController must already have run.
        updateIcon(oberlay);
        setCollectBar(collectPanelTexture, collectBarTexture, canCollectTexture, 25, 86);

        refreshStatus();
        resetLayout();
        finishSetup();
    }

    public void setController(AddAction action, Building b)
    {
        // ADD_SERVER wraps an existing building model. ADD_SHOP creates a fresh collector and
        // marks ADD_STATUS, which makes isActiveState false and makes setLevelIcon show
        // levelIcons[1]. Any other action keeps the collector from an earlier call, and that
        // collector is used right below.
        if (action == AddAction.ADD_SERVER)
        {
            this.collector = (CollectorBuilding) b;
        }
        else if (action == AddAction.ADD_SHOP)
        {
            status = BuildingStatus.ADD_STATUS;
            this.collector = CollectorFactory.create();
        }

        collector.setView(this);
        // Pairs with unregisterListeners, which removes this view from the same upgrade, boost and
        // storage sources.
        registerListeners();
    }

    public void setFrames(k[] level, k[] animFrames, k[] sideFrames)
    {
        this.levelIcons = level;
        this.animFrames = animFrames;
        this.sideFrames = sideFrames;
    }

    public void measureFrames(p base)
    {
        // Copies r() and s() of base into the base fields, of animFrames[0] into the side fields
        // and of sideFrames[0] into the top fields. A null or empty source leaves the shared
        // static values as they were.
        if (base != null)
        {
            baseWidth = base.r();
            baseHeight = base.s();
        }
        if (animFrames != null && animFrames.length > 0 && animFrames[0] != null)
        {
            sideWidth = animFrames[0].r();
            sideHeight = animFrames[0].s();
        }

        if (sideFrames != null && sideFrames.length > 0 && sideFrames[0] != null)
        {
            topWidth = sideFrames[0].r();
            topHeight = sideFrames[0].s();
        }
    }

    public void initPanels()
    {
        levelIconPanel = new Panel();
        animPanel = new Panel();
        bottomPanel = new Panel();
        overlayPanel = new Panel();
        effectGroup = new ActorGroup();
        // This origin is replaced by updateIcon, which centres effectGroup on the measured icon
        // size.
        effectGroup.setOrigin(50, 40);

        addLayer(levelIconPanel);
        addLayer(animPanel);
        addLayer(bottomPanel);
        addLayer(overlayPanel);
    }

    public void updateIcon(k overlay)
    {
        int level = collector.getLevelInfo().getLevel();

        // The icon is placed only when level is a valid index with a non-null entry. Level 0 sits
        // at 30,26 and higher levels at 25,19.
        if (levelIcons != null && levelIcons.length > level && levelIcons[level] != null)
        {
            k levelIcon = levelIcons[level];
            placeRegion(levelIconPanel, levelIcon, 0, 0, 0.5f, 0.5f);
            if (level > 0)
                levelIconPanel.setPosition(25, 19);
            else
                levelIconPanel.setPosition(30, 26);
            levelIconPanel.setSize(levelIcon.r(), levelIcon.s());
        }
        // setLevelIcon places the icon again at offset 25,19 and remeasures iconWidth and
        // iconHeight, so the panel position is applied once more after it.
        setLevelIcon(level);

        if (collector.getLevelInfo().getLevel() > 0)
            levelIconPanel.setPosition(25, 19);
        else
            levelIconPanel.setPosition(30, 26);

        if (animFrames != null && animFrames.length > 0 && animFrames[0] != null)
        {
            placeRegion(animPanel, animFrames[0], 0, 0, 0.5f, 0.5f);
            // animPanel takes the side size measured from animFrames[0], and bottomPanel takes the
            // top size measured from sideFrames[0].
            animPanel.setBounds(72, 27, sideWidth, sideHeight);
        }

        if (sideFrames != null && sideFrames.length > 0 && sideFrames[0] != null)
        {
            placeRegion(bottomPanel, sideFrames[0], 0, 0, 0.5f, 0.5f);
            bottomPanel.setBounds(95, 38, topWidth, topHeight);
        }

        if (overlay != null)
        {
            placeRegion(overlayPanel, overlay, 0, 0, 0.5f, 0.5f);
            overlayPanel.setPosition(34, 58);
            // The bounce action keeps running because update, advance and tick act overlayPanel
            // every call.
            overlayPanel.addAction(createBounceAction());
        }

        // Uses the icon size just set by setLevelIcon; for example an 80 by 60 icon gives origin
        // 40,30.
        effectGroup.setSize(iconWidth, iconHeight);
        effectGroup.setOrigin(iconWidth * 0.5f, iconHeight * 0.5f);
    }

    public void fitToContent()
    {
        // Content covers both the base and the icon at its offset. Base 100 by 90 with an 80 by 60
        // icon gives max(100,105)=105 wide and max(90,79)=90 high; the 25 and 19 match the icon
        // offset used in setLevelIcon.
        contentWidth = Math.max(baseWidth, iconWidth + 25);
        contentHeight = Math.max(baseHeight, iconHeight + 19);
        setContentSize(contentWidth, contentHeight);
    }

    public void resetLayout()
    {
        setBubbleX(100);
        setBubbleY(70);
        setBubbleWidth(120);
        setBubblePadding(10, 10);
    }

    public com.badlogic.gdx.f.a.a.k createBounceAction()
    {
        return com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(com.badlogic.gdx.f.a.a.a_2.c(1f),
                com.badlogic.gdx.f.a.a.a_2.b(1f)));
    }

    // ====================================================================
    // ===========================Interface================================
    // ====================================================================
    @Override
    public void collectAndRefresh()
    {
        // A ready boost is reset locally and reported with finishBrewing for this player and
        // collector id. The upgrade is then refreshed, and the mine drops its bubble and shows the
        // still frame.
        if (collector.getBoost().isReady())
        {
            collector.getBoost().reset();

            game.send(Commands.finishBrewing(game.getPlayer(), collector.getId()));
        }

        collector.getUpgrade().refresh();

        hideBubble();
        showIdleFrame();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // selection may be null, in which case only the base state changes.
        if (selection != null)
        {
            selection.setVisible(enabled);
        }

        // In Normal mode the bubble moves to 140,120 instead of the 100,70 set by resetLayout,
        // prepareDisplay and onEmpty.
        if (mode == CommandKind.Normal)
        {
            setBubbleX(140);
            setBubbleY(120);
        }
    }

    public void clearFrame()
    {
        animPanel.setRegion((k) null);
        // Zeroing frameTime restarts animateFrames at its first phase.
        frameTime = 0;
    }

    @Override
    public void setLevelIcon(int level)
    {
        // While placing from the shop (ADD_STATUS) the icon is always levelIcons[1], whatever
        // level is passed. Otherwise level must be a valid index with a non-null entry. Both
        // branches update the shared icon size and refit the content; if neither matches, nothing
        // changes.
        if (status == BuildingStatus.ADD_STATUS && levelIcons != null && levelIcons.length > 1
                && levelIcons[1] != null)
        {
            k levelIcon = levelIcons[1];
            placeRegion(levelIconPanel, levelIcon, 25, 19, 0.5f, 0.5f);
            iconWidth = levelIcon.r();
            iconHeight = levelIcon.s();
            fitToContent();
        }
        else if (levelIconPanel != null && levelIcons != null && level >= 0
                && level < levelIcons.length && levelIcons[level] != null)
        {
            k levelIcon = levelIcons[level];
            placeRegion(levelIconPanel, levelIcon, 25, 19, 0.5f, 0.5f);
            iconWidth = levelIcon.r();
            iconHeight = levelIcon.s();
            fitToContent();
        }
    }

    // ====================================================================
    // ============================Runtime=================================
    // ====================================================================
    @Override
    public void drawContent(h batch, float parentAlpha)
    {
        // A broken mine draws none of these extras.
        if (status != BuildingStatus.BROKEN_STATUS)
        {
            float x = getX();
            float y = getY();
            boolean active = collector.getBoost().isReady();
            // Back effects go before effectGroup and front effects after it, and only while the
            // boost is ready; upgradeEffect is drawn last of all.
            if (active)
            {
                for (int i = 0, len = backEffects.length; i < len; i++)
                {
                    drawChild(batch, parentAlpha, backEffects[i], x, y);
                }
            }

            drawChild(batch, parentAlpha, effectGroup, x, y);
            if (active)
            {
                for (int i = 0, len = frontEffects.length; i < len; i++)
                {
                    drawChild(batch, parentAlpha, frontEffects[i], x, y);
                }
            }
            if (upgrading)
            {
                drawChild(batch, parentAlpha, upgradeEffect, x, y);
            }
        }
    }

    public void refreshLevel()
    {
        upgrade = collector.getUpgrade();
        super.applyUpgrade(upgrade);
    }

    public boolean isIdle()
    {
        // Gates animateFrames in update and advance; onUpdateState shows the still frame in the
        // same full or upgrading cases.
        return isActiveState() && !upgrading && !isStorageFull();
    }

    public boolean isActiveState()
    {
        return (status != BuildingStatus.ADD_STATUS) && (status != BuildingStatus.BROKEN_STATUS);
    }

    public boolean isStorageFull()
    {
        ResourceAmount currentSize = collector.getResource();
        // With capacity 0, the mine counts as full as soon as the amount is 0 or more.
        return currentSize.getAmount() >= currentSize.getCapacity();
    }

    // Steps the mining animation through its timed phases, then starts over
    @Override
    public void animateFrames(float t)
    {
        if (!paused)
        {
            // While paused, time is held but a frame is still chosen and set below.
            frameTime += t;
        }

        k used = null;
        // Phases: up to 0.9 plays key frames 0 to 0.9; up to 1.9 shows still frame 6; up to 2.05
        // plays key frames 0.9 to 1.05; up to 2.55 shows frame 7; up to 2.7 plays key frames 1.05
        // to 1.2; below 3.7 shows frame 8. A missing still frame leaves used null, which blanks
        // the panel for that phase.
        if (frameTime <= 0.90000004f)
        {
            used = (k) frameAnimation.getKeyFrame(frameTime);
            animPanel.setPosition(72, 27);
        }
        else if (frameTime <= 1.9000001f)
        {
            if (animFrames != null && animFrames.length > 6 && animFrames[6] != null) {
                used = animFrames[6];
            }

            animPanel.setPosition(76.5f, 24);
        }
        else if (frameTime <= 2.0500002f)
        {
            used = (k) frameAnimation.getKeyFrame(frameTime - 1f);
            animPanel.setPosition(76.5f, 24);
        }
        else if (frameTime <= 2.5500002f)
        {
            if (animFrames != null && animFrames.length > 7 && animFrames[7] != null) {
                used = animFrames[7];
            }

            animPanel.setPosition(72, 27);
        }
        else if (frameTime <= 2.7f)
        {
            used = (k) frameAnimation.getKeyFrame(frameTime - 1.5f);
            animPanel.setPosition(72, 27);
        }
        else if (frameTime < 3.7f)
        {
            if (animFrames != null && animFrames.length > 8 && animFrames[8] != null) {
                used = animFrames[8];
            }

            animPanel.setPosition(76.5f, 25);
        }
        else if (frameTime <= 2.5f + frameCount * 0.15f)
        {
            used = (k) frameAnimation.getKeyFrame(frameTime - 2.5f);
            animPanel.setPosition(72, 27);
        }
        else if (frameTime < 2.5f + frameCount * 0.15f + 2.5f)
        {
            animPanel.setPosition(72, 27);
        }
        animPanel.setRegion(used);

        // The reset happens only once time is strictly past the end (6.5 for frameCount 10), and
        // any overshoot is dropped rather than carried into the next cycle.
        if (frameTime > 2.5f + frameCount * 0.15f + 2.5f)
        {
            frameTime = 0;
        }
    }

    @Override
    public boolean prepareDisplay()
    {
        // Restores the default bubble position before the base display check.
        setBubbleX(100);
        setBubbleY(70);
        return super.prepareDisplay();
    }

    @Override
    public void onChanged(BuildingEvent e)
    {
        // A building change stops the view: state reset, disabled, and animation cleared back to
        // phase 0.
        resetState();
        setEnabled(false);
        clearFrame();
    }

    @Override
    public void onEmpty(BuildingEvent e)
    {
        super.handleEvent(e, true, true);
        refreshIcon();

        setBubbleX(100);
        setBubbleY(70);

        // After emptying, the icon is refreshed and the animation frame is hidden.
        hideFrame();
    }

    @Override
    public void resetBubble()
    {
        if (levelIconPanel != null)
        {
            // 25,19 is the same icon offset setLevelIcon uses for levels above 0.
            levelIconPanel.setPosition(25, 19);
        }
    }

    public void refreshIcon()
    {
        int level = collector.getLevelInfo().getLevel();
        // Only levels below the length of SpriteNames.goldMineSprites update the icon.
        if (level < SpriteNames.goldMineSprites.length)
        {
            setLevelIcon(level);
        }
    }

    @Override
    public void onHandled(BuildingEvent e)
    {

    }

    // ====================================================================
    // ===========================Attributes===============================
    // ====================================================================
    @Override
    public int getLevel()
    {
        return collector.getLevelInfo().getLevel();
    }

    @Override
    public void onChanged(ResourceStorage s)
    {
        handleStorageChange(s);

        updateCollectState();
        // The fly-out runs only while something is stored and flyDelay has run down to 0 or less.
        if(collector.getResource().getAmount() > 0)
        {
            if (flyDelay <= 0)
            {
                refreshStatus();

                ResourceType type = collector.getResource().getType();
                boolean rev = isFlipped();
                int sz = collector.getFootprint().getSize();

                // Send the stored resource flying from the mine's screen position
                float mx = com.zenvonia.clashofclans.util.IsoMath.buildingToScreenX(collector);
                // Start point from the footprint size. For size 3: dx = 3*47.305/2 = 70.9575, so x
                // = mx + 57.9575; dy = 3*16.734 = 50.202, so y = my + 50.202; the second argument
                // is 141.915.
                float dx = sz * 47.305f
                        / 2.0f;
                float my = com.zenvonia.clashofclans.util.IsoMath.buildingToScreenY(collector);
                float dy = sz * 16.734f;
                res2fly(type, sz * 47.305f, mx + (dx - 13), my + dy, 0, 0, 1, true, rev, false);
                // The collect sound plays once per fly-out.
                SoundPlayer.playEffect(sounds.collect);
            }
        }
    }

    @Override
    public void onEmpty(ResourceStorage s)
    {
        // Marks the base depleted and clears all four panels, so none of the mine's sprites stay
        // drawn.
        super.setDepleted(true);
        animPanel.setRegion((k) null);
        bottomPanel.setRegion((k) null);
        overlayPanel.setRegion((k) null);
        levelIconPanel.setRegion((k) null);
    }

    // ====================================================================
    // =================Belows are for Update==============================
    // ====================================================================
    @Override
    public BuildingType getBuildingType()
    {
        return BuildingType.GoldMine;
    }

    @Override
    public void registerListeners()
    {
        collector.getUpgrade().addListener(this);
        collector.getBoost().addListener(this);
        collector.getStorage().addListener(this);
    }

    @Override
    public void unregisterListeners()
    {
        collector.getUpgrade().removeListener(this);
        collector.getBoost().removeListener(this);
        collector.getStorage().removeListener(this);
    }

    @Override
    public void onAdded(SceneLayer v, SceneEvent e)
    {
        super.onAdded(v, e);

        // effectGroup is attached when added and detached in onRemoved, so it follows the mine in
        // and out of the scene.
        super.attachEffect(effectGroup);

        SoundPlayer.play(sounds.place);
    }

    @Override
    public void onRemoved(SceneLayer v, SceneEvent e)
    {
        super.onRemoved(v, e);

        super.detachEffect(effectGroup);
    }

    @Override
    public void showFeedback()
    {
        showEffect(effectGroup);
        effectGroup.setVisible(true);
        // The final visibility follows effectVisible.
        effectGroup.setVisible(effectVisible);
    }

    @Override
    public void hideFeedback()
    {
        hideEffect(effectGroup);
        stopEffect(effectGroup);
        effectGroup.setVisible(false);
    }

    @Override
    public void onUpdateState()
    {
        super.onUpdateState();

        // In Battle, Static and Guide modes the mine always shows the still frame. Elsewhere it
        // does so only when full or upgrading, the cases where isIdle stops the animation.
        if (mode == CommandKind.Battle || mode == CommandKind.Static || mode == CommandKind.Guide)
        {
            showIdleFrame();
        }
        else if (isStorageFull() || upgrading)
        {
            showIdleFrame();
        }
    }

    public void showIdleFrame()
    {
        // Same frame and position as the second phase of animateFrames.
        if (animFrames != null && animFrames.length > 6 && animFrames[6] != null)
        {
            animPanel.setRegion(animFrames[6]);
        }
        animPanel.setPosition(76.5f, 24);
    }

    public void hideFrame()
    {
        animPanel.setRegion((k) null);
    }

    @Override
    public void positionLevel(Layout overlay, Panel container, Panel label)
    {
        int level = collector.getLevelInfo().getLevel();
        if (level >= 0 && levelIcons != null && levelIcons.length > level
                && levelIcons[level] != null)
        {
            // The level icon goes into container at offset 0,50, the label region is cleared, and
            // the overlay takes the icon's r() and s().
            placeRegion(container, levelIcons[level], 0, 50, 0.5f, 0.5f);
            label.setRegion((k) null);
            overlay.setSize(levelIcons[level].r(), levelIcons[level].s());
        }
    }

    @Override
    public void positionNextLevel(Layout overlay, Panel container, Panel label)
    {
        // At the top level, level + 1 is out of range and nothing changes, so the overlay keeps
        // its previous size.
        int level = collector.getLevelInfo().getLevel() + 1;
        if (level >= 0 && levelIcons != null && levelIcons.length > level
                && levelIcons[level] != null)
        {
            placeRegion(container, levelIcons[level], 0, 50, 0.5f, 0.5f);
            label.setRegion((k) null);
            overlay.setSize(levelIcons[level].r(), levelIcons[level].s());
        }
    }

    @Override
    public void update()
    {
        // After the base update, the effect children and the overlay are cleared.
        super.update();
        resetChildren();
        clearOverlayAll();
    }

    public void resetChildren()
    {
        // Detach, hide and release go first, then clear drops the group's children.
        super.detachEffect(effectGroup);
        super.hideEffect(effectGroup);
        super.releaseEffect(effectGroup);
        effectGroup.clear();
    }

    public void clearOverlayAll()
    {
        clearOverlay();
    }

    public void clearOverlay()
    {
        if (overlayPanel != null)
        {
            overlayPanel.clear();
        }
    }

	/**
	 * Forwards all twenty arguments to setupTextures in the same order.
	 */
	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k[] r2, com.badlogic.gdx.graphics.g2d.k[] r3, com.badlogic.gdx.graphics.g2d.k[] r4, com.badlogic.gdx.graphics.g2d.p r5, com.badlogic.gdx.graphics.g2d.p r6, com.badlogic.gdx.graphics.g2d.p r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9, com.badlogic.gdx.graphics.g2d.p r10, com.badlogic.gdx.graphics.g2d.p r11, com.badlogic.gdx.graphics.g2d.p r12, com.badlogic.gdx.graphics.g2d.k r13, com.badlogic.gdx.graphics.g2d.k r14, com.badlogic.gdx.graphics.g2d.k r15, com.badlogic.gdx.graphics.g2d.p r16, com.badlogic.gdx.graphics.g2d.p r17, com.badlogic.gdx.graphics.g2d.p r18, com.badlogic.gdx.graphics.g2d.p r19) { setupTextures(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17, r18, r19); }
	/**
	 * setController runs first so the collector exists and listeners are registered before the
	 * base setBuilding.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { setController(a, b); super.setBuilding(a, b); }
}
