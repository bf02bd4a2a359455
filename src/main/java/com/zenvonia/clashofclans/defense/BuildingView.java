/*
 * Shows a building on the isometric village map and keeps the view in step with its Building
 * model. setGame, setVillage and setBuilding bind it; setBuilding then sizes the footprint, shows
 * the level's frame and puts the view's anchor on the building's tile. Each act picks one of three
 * chains of update hooks by the village mode, and by default each ends in refreshStatus and an
 * actor step. Drawing comes in three passes: drawBase for the ground, render for the body and
 * drawOverlay for the upgrade bar; reset clears a view for reuse.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.SceneLayer;

/**
 * The view of one building on the isometric map. It follows its building: placed at the
 * building's tile through IsoMath, with a construction/upgrade bar while the building's upgrade
 * runs, a selection outline, a placement grid while it is moved, and a broken sprite once it is
 * destroyed. Subclasses draw their own body; the base draws the base, shadow, grid and bars.
 * The update, draw and pose hooks each stand under several names: each name's default hands on
 * to the next, so a subclass overriding any one of them is reached.
 */
public abstract class BuildingView extends com.zenvonia.clashofclans.scene.actor.BuildingActor implements TimedOwner {
    /**
     * One tile spans twice each value on screen, so a footprint of n tiles is n·2·TILE_W by
     * n·2·TILE_H; their ratio, about 0.7075, squashes the range circle, so setRadius(100) sizes it
     * 200 by about 141.5.
     */
    private static final float TILE_W = 23.6525F, TILE_H = 16.734F;

    /**
     * game and settings hold the same ClashGame, both written by setGame.
     */
    protected ClashGame game;
    protected Village village;
    /**
     * assets and sounds hold the same cache, taken from the game in setGame; a null game leaves
     * both as they were.
     */
    protected AssetCache assets;
    /**
     * The model the view follows; setBuilding keeps the one already held when handed null, and
     * getView returns it at the end of the getter chain.
     */
    protected Building building;
    protected BuildingStatus status = BuildingStatus.NORMAL_STATUS;
    /**
     * All four take the village's mode together in setVillage, but act, isInBattle and
     * updateBubble read only mode; a village without a mode leaves them as they were, Normal at
     * first.
     */
    protected CommandKind mode = CommandKind.Normal, command = CommandKind.Normal, gameMode = CommandKind.Normal, commandKind = CommandKind.Normal;
    /**
     * The same Village as village, set together with it.
     */
    protected Village screen;
    protected d kind, spriteKind, assetKey, category, buildingKind, buildingId, layerType, type;
    protected Object skin, kindRegion, layerRegion, frameGrid, categoryInfo, kindAssets, region;
    /**
     * Kept as handed in by applyUpgrade(Object), updateSource, applyPlacement, watchTargets and
     * addVisual.
     */
    protected Object group, source, placement, upgrade, targetTracker, resource, visual;
    /**
     * Set only by bindStorage when it is handed a ResourceStorage; the no-argument refreshStorage
     * reads it and does nothing while it is null.
     */
    protected ResourceStorage storage;
    /**
     * When set, part adds each newly registered part to this group, and unpart takes a part off it
     * only while it is still that part's parent.
     */
    protected com.zenvonia.engine.scene.LayerGroup layer;
    /**
     * Every write of dragging also sets the grid's visibility to match; upgrading and constructing
     * are written only by refreshStatus and reset.
     */
    protected boolean dirty, selected, dragging, paused, upgrading, constructing, armed, mission;
    /**
     * ready, overlayVisible and effectVisible start true; effectVisible is what updateEffects()
     * gives the effect group's visibility.
     */
    protected boolean ready = true, triggered, overlayVisible = true, effectVisible = true, highlightVisible;
    protected boolean empty, ruined, depleted, disabled, dimmed, active = true, flipped;
    /**
     * cooldown, collectCooldown and flyDelay count down by each act's delta while above zero; fill
     * and phase hold the storage's fill from refreshStorage.
     */
    protected float phase, frameTime, animationTime, cooldown, collectCooldown, flyDelay, fill;
    /**
     * level is the last level shown: getCurrentLevel falls back to it without a building, and
     * refreshStatus redraws only when the building's level differs from it. sizeArg is the
     * footprint size last handed to the constructor or setFootprint.
     */
    protected int frameCount, layerIndex, level, sizeArg, buildingIdValue;
    protected CharSequence title;
    protected float boundsWidth, boundsHeight, contentWidth, contentHeight;
    protected float anchorX, anchorY, depth, offset;
    protected float infoOffsetX, infoOffsetY, infoWidth, infoHeight, infoPadX, infoPadY;
    /**
     * barX and barY place the upgrade bar relative to the view in drawOverlay; the info and bubble
     * values are only stored here for subclasses.
     */
    protected float barX, barY, tipX, tipY, bubbleX, bubbleY, bubbleWidth, bubblePadX, bubblePadY;
    protected ActorGroup actorGroup = new ActorGroup(), effectGroup = new ActorGroup(), effectLayer = new ActorGroup();
    protected ActorGroup statusIcon = new ActorGroup(), builder = new ActorGroup();
    /**
     * animator is the same Timeline object as timeline, so actions added under either name run
     * together.
     */
    protected Timeline timeline = new Timeline(), animator = timeline;
    protected Timeline[] frontEffects = new Timeline[0], backEffects = new Timeline[0];
    protected Timeline effect = new Timeline(), stateEffect = new Timeline();
    /** The base parts: base, shadow, level frame, placement grid, selection outline, fence, bar back and fill, broken. */
    protected ImageActor baseImage = new ImageActor(), shadow = new ImageActor(), levelFrame = new ImageActor();
    protected ImageActor grid = new ImageActor(), highlight = new ImageActor(), fence = new ImageActor();
    protected ImageActor barBack = new ImageActor(), barFill = new ImageActor(), broken = new ImageActor();
    /**
     * Four more names for the one highlight actor: showing or hiding any of them shows or hides
     * the selection outline.
     */
    protected ImageActor selector = highlight, selection = highlight, selectionBox = highlight, selectionMarker = highlight;
    /**
     * upgradeEffect is the fence and footprint is the grid, the same actors under other names;
     * muzzleSprite is a separate actor.
     */
    protected ImageActor upgradeEffect = fence, footprint = grid, muzzleSprite = new ImageActor();
    /**
     * upgradeBar is progressBar, the bar drawOverlay fills; levelBadge is a separate bar that
     * selection turns on and off.
     */
    protected ProgressBar progressBar = new ProgressBar(), upgradeBar = progressBar, levelBadge = new ProgressBar();
    /** The name and level shown over the building while it is selected, under each subclass's name. */
    protected ProgressBar overlay = levelBadge, flash = levelBadge, banner = levelBadge, spriteEffect = new ProgressBar();
    /** The touch area, in the view's own coordinates. */
    protected ImageActor frame = new ImageActor();
    /**
     * Hidden at construction; setSelected shows it only while selected and after setRangeCircle
     * has given it a circle.
     */
    protected com.zenvonia.clashofclans.overlay.RangeOverlay rangeIndicator = new com.zenvonia.clashofclans.overlay.RangeOverlay();
    /**
     * frameAnimation is the same object as animation, which setupAnimations loads.
     */
    protected com.zenvonia.engine.scene.FrameAnimation animation = new com.zenvonia.engine.scene.FrameAnimation(), frameAnimation = animation;
    /**
     * settings holds the same ClashGame as game, and sounds the same cache as assets; setGame
     * writes both pairs.
     */
    protected ClashGame settings;
    protected AssetCache sounds;
    protected TrapType trapType;
    /**
     * timer and schedule are handed out by getCooldown and getSchedule; this class only creates
     * them.
     */
    protected Cooldown timer = new Cooldown();
    private final com.zenvonia.clashofclans.actor.base.Schedule schedule = new com.zenvonia.clashofclans.actor.base.Schedule();
    /** Hits and dust on the building are paced by these. */
    public Cooldown getCooldown() { return timer; }
    public com.zenvonia.clashofclans.actor.base.Schedule getSchedule() { return schedule; }
    /**
     * hasTarget follows watchTargets and is true for any non-null tracker; hasRange follows
     * setRangeCircle and gates the range circle in setSelected.
     */
    protected boolean hasTarget;
    private boolean hasRange;
    /** The body: the building's frame for its level, drawn over the base. */
    protected ImageActor body = new ImageActor();
    /**
     * One frame per level, indexed by level; applyFrame clamps the index to the array, so levels
     * past the end reuse the last frame.
     */
    protected k[] levelFrames;
    /**
     * getPool writes the display name into tint and returns it; setTitle writes the title into
     * bodies, pool and drawItem.
     */
    protected ap tint = new ap(), bodies = new ap(), pool = new ap(), drawList = new ap(), drawItem = new ap();
    /**
     * Set while act runs its mode's hooks, so a hook that calls act again only steps the actor and
     * does not dispatch a second time.
     */
    private boolean acting;

    /**
     * The grid, outline and range circle start hidden; initComponents later hides the fence,
     * broken sprite and bar as well.
     */
    public BuildingView() {
        grid.setVisible(false);
        highlight.setVisible(false);
        rangeIndicator.setShown(false);
    }

    public BuildingView(int size) {
        this();
        // Kept so setBuilding can size the footprint when the building's type has no size of its
        // own.
        sizeArg = size;
    }

    // ---- what the view shows -------------------------------------------------------------
    public void setGame(ClashGame game) {
        this.game = game;
        settings = game;
        // Only a non-null game replaces the cache: setGame(null) clears game and settings but
        // keeps assets and sounds.
        if (game != null) sounds = assets = game.getAssets();
    }

    public void setVillage(Village village) {
        this.village = village;
        screen = village;
        // The mode is copied only when the village has one, so a null village or a village without
        // a mode leaves the current mode in place while village and screen still change.
        if (village != null && village.getMode() != null) mode = command = gameMode = commandKind = village.getMode();
    }

    public void setMission(boolean mission) { this.mission = mission; }
    public BuildingStatus getStatus() { return status; }

    /** The tile under the view's anchor, where its building would be put down. */
    public boolean aL() {
        // Tests the tile under the view's current screen position, not the building's stored one,
        // so while dragging the answer follows the view; false without a building or village.
        Building b = getBuilding();
        if (b == null || village == null) return false;
        return village.canPlace(b, IsoMath.toTileX(b, getX(), getY()), IsoMath.toTileY(b, getX(), getY()));
    }
    public void aN() {
        // Back to the normal state: dragging stops through d(false), which also hides the grid,
        // and the building's state is read again.
        status = BuildingStatus.NORMAL_STATUS;
        d(false);
        refreshStatus();
    }
    /** Walls and traps are added one after another. */
    public boolean aO() {
        BuildingType t = getBuildingType();
        // True for a wall, or for any type whose category is Trap; false without a building type.
        return t != null && (t == BuildingType.Wall || t.getCategory() == com.zenvonia.clashofclans.game.model.building.BuildingCategory.Trap);
    }
    /**
     * Keeps the grid's visibility tied to the dragging flag.
     */
    public void d(boolean dragging) { this.dragging = dragging; grid.setVisible(dragging); }
    public void c(boolean active) { setActive(active); }
    public void b(int level) { applyLevel(level); }

    /** Shop additions start in the add state, dragged on the grid until placed. */
    public void setBuilding(AddAction action, Building building) {
        // Order matters here: the building is stored and pointed back at this view before onLoad,
        // so subclass setup sees it; applyLevel runs before refreshStatus, so refreshStatus finds
        // the level already equal and draws the frame once; updatePosition comes last, after the
        // footprint is sized.
        if (building != null) this.building = building;
        if (this.building != null) this.building.setView(this);
        onLoad();
        // Only ADD_SHOP starts the view in the add state, dragged with the grid shown; any other
        // action, null included, gives the normal state.
        status = action == AddAction.ADD_SHOP ? BuildingStatus.ADD_STATUS : BuildingStatus.NORMAL_STATUS;
        dragging = status == BuildingStatus.ADD_STATUS;
        grid.setVisible(dragging);
        if (this.building != null) applyLevel(this.building.getLevel());
        // With a building whose type has a size above zero, that size wins over sizeArg.
        setFootprint(sizeArg);
        refreshStatus();
        refreshBindings();
        updatePosition();
    }


    /** The building this view shows; subclasses answer under one of these names. */
    public Building getBuilding() { return getHolder(); }
    public Building getHolder() { return getSource(); }
    public Building getSource() { return getStructure(); }
    public Building getStructure() { return getView(); }
    public Building getView() { return building; }
    /**
     * The game object, actor, base model, stats and target are all the same building, read through
     * getBuilding.
     */
    public com.zenvonia.clashofclans.game.object.GameObject getGameObject() { return getBuilding(); }
    /** The building under the model's other names; subclasses narrow the type. */
    public Object getActor() { return getBuilding(); }
    public Object getBaseModel() { return getBuilding(); }
    public Object getStats() { return getBuilding(); }
    public Object getTarget() { return getBuilding(); }

    public BuildingType getBuildingType() { return getType(); }
    /**
     * Null without a building; getBuildingType and aO go through this.
     */
    public BuildingType getType() { Building b = getView(); return b == null ? null : b.getType(); }
    public int getLevel() { return getCurrentLevel(); }
    /**
     * Without a building, the last level given to applyLevel or read by refreshStatus.
     */
    public int getCurrentLevel() { Building b = getBuilding(); return b == null ? level : b.getLevel(); }

    /** The name shown for the building: its title, or its type's name in words ("TownHall": "Town hall"). */
    public ap getDisplayName() { return getNameText(); }
    /**
     * getDisplayName, getNameText, getRenderBuffer, getBodies and getClanName all end here, in
     * getPool.
     */
    public ap getNameText() { return getRenderBuffer(); }
    public ap getRenderBuffer() { return getBodies(); }
    public ap getBodies() { return getPool(); }
    public ap getPool() {
        BuildingType t = getBuildingType();
        // The same tint object is filled and returned on each call.
        tint.b(0);
        // Barracks_ followed by any one character becomes Barracks; other underscores become
        // spaces, and a space goes between a lowercase letter and the capital after it, so
        // TownHall turns into Town Hall.
        String name = t == null ? "" : t.name().replaceFirst("^Barracks_.$", "Barracks").replace('_', ' ').replaceAll("(?<=[a-z])(?=[A-Z])", " ");
        // A set title is used as it stands; otherwise the first character is kept and the rest
        // lowercased, and an empty name, as without a type, skips that step so charAt(0) is never
        // read on it.
        tint.c(title != null ? title.toString() : name.isEmpty() ? name : name.charAt(0) + name.substring(1).toLowerCase());
        return tint;
    }
    public void setTitle(CharSequence title) {
        this.title = title;
        // The title is written into the three buffers through String.valueOf; getPool does not
        // read them and uses the title field itself.
        for (ap text : new ap[] { bodies, pool, drawItem }) { text.b(0); text.c(String.valueOf(title)); }
    }
    public ap getTint() { return tint; }
    public ap getClanName() { return getNameText(); }

    /**
     * Only Battle counts; Normal and every other mode answer false.
     */
    public boolean isInBattle() { return mode == CommandKind.Battle; }
    public boolean isReady() { return ready; }
    public boolean isTriggered() { return triggered; }
    public void setTriggered(boolean triggered) { this.triggered = triggered; }
    public boolean isFlipped() { return flipped; }
    public com.zenvonia.engine.scene.LayerGroup getLayer() { return layer; }
    public void setLayer(int index) { layerIndex = index; }
    public void setBuildingId(int id) { buildingIdValue = id; }
    public void setStateId(int size) { setFootprint(size); }
    public void setShown(boolean shown) { setVisible(shown); }
    public boolean isShown() { return isVisible(); }
    public boolean isActive() { return active; }
    public boolean hasBeenTriggered() { return triggered; }
    /** Shown whatever the mode while it is being added or moved. */
    public boolean isForcedVisible() { return dragging || status == BuildingStatus.ADD_STATUS; }
    public void removeFromScene() { remove(); }
    public float getScreenX() { return getDrawX(); }
    public float getScreenY() { return getDrawY(); }
    public float centerX() { return getDrawX(); }
    public float centerY() { return getDrawY(); }
    /**
     * Puts the scale back to 1 along with the colour values.
     */
    public void resetVisuals() { getColor().a(1, 1, 1, 1); setScale(1, 1); }
    public void resetLayout_() { updatePosition(); }
    public void registerListeners_() { refreshStatus(); }
    public void flushPending() { refreshStatus(); }
    public void resetSpriteSize() { resetSize(); }
    /** The range circle's radius in screen units, squashed to the isometric ground. */
    public void setRadius(int radius) { rangeIndicator.setSize(radius * 2f, radius * 2f * TILE_H / TILE_W); }

    /** On screen while inside the stage's viewport (or without a stage). */
    public boolean isOnScreen() {
        // Without a stage the view counts as on screen; otherwise its box, moved by its parent's
        // offset only, must overlap the stage's size: x -50, parent x 0 and width 60 give a right
        // edge at 10, still on screen.
        com.badlogic.gdx.scenes.scene2d.Stage s = getStage();
        return s == null || (getX() + getParent().getX() + getWidth() >= 0 && getY() + getParent().getY() + getHeight() >= 0
                && getX() + getParent().getX() <= s.getWidth() && getY() + getParent().getY() <= s.getHeight());
    }

    /** Places the view so its anchor sits on the building's tile. */
    public void updatePosition() {
        // Skipped without a building or position, so the view keeps its last place; otherwise the
        // anchor is subtracted so the view's point (anchorX, anchorY) lands on the building's
        // screen point.
        Building b = getBuilding();
        if (b != null && b.getPosition() != null)
            setPosition(IsoMath.buildingToScreenX(b) - anchorX, IsoMath.buildingToScreenY(b) - anchorY);
    }
    public float getDrawX() { return getX(); }
    public float getDrawY() { return getY(); }

    /** The side of the tile (cx, cy) facing the tile (tx, ty): top and bottom along x, left and right along y. */
    public Side getSideFacing(float cx, float cy, float tx, float ty) {
        // Ties go to the x axis: from (0, 0) towards (3, 3) answers TOP, while towards (-2, 5)
        // |dx| 2 is less than |dy| 5 and dy is positive, so LEFT.
        float dx = tx - cx, dy = ty - cy;
        if (Math.abs(dx) >= Math.abs(dy)) return dx >= 0 ? Side.TOP : Side.BOTTOM;
        return dy >= 0 ? Side.LEFT : Side.RIGHT;
    }

    // ---- construction and upgrade -------------------------------------------------------
    /** Reads the building's state: broken at no hit points, upgrading while its upgrade runs. */
    public void refreshStatus() {
        // Nothing is read without a building, so the flags keep their last values.
        Building b = getBuilding();
        if (b == null) return;
        // The old flag is kept so the end of an upgrade is seen once: onTimerFinished runs only on
        // the call where upgrading goes from true to false.
        boolean wasUpgrading = upgrading;
        // A building without an upgrade object counts as not upgrading.
        upgrading = b.getUpgrade() != null && b.getUpgrade().isInProgress();
        // An upgrade from level 0 is a construction; checkBuilt answers false while it runs.
        constructing = upgrading && b.getLevel() == 0;
        if (wasUpgrading && !upgrading) onTimerFinished();
        fence.setVisible(upgrading);
        progressBar.setActive(upgrading);
        refreshVisibility();
        // The frame is redrawn only when the level changed since the last one shown, so calling
        // this every frame does not reapply the texture each time.
        if (b.getLevel() != level) { level = b.getLevel(); applyFrame(level); }
    }
    /**
     * These names all re-read the building through refreshStatus, or its place through
     * updatePosition for the layout ones; updateBuild does not use its delta.
     */
    public void refreshAll() { refreshStatus(); }
    public void refreshDisplay() { refreshStatus(); }
    public void refreshLayout() { updatePosition(); }
    public void updateLayout() { updatePosition(); }
    public void syncLayout() { updatePosition(); }
    public void syncBindings() { refreshStatus(); }
    public void refreshIndicator() { refreshStatus(); }
    public void updateIndicators() { refreshStatus(); }
    public void updateConstruction() { refreshStatus(); }
    public void updateCompleted() { refreshStatus(); }
    public void updateState() { refreshStatus(); }
    public void onUpdateState() { refreshStatus(); }
    public void updateBuild(float delta) { refreshStatus(); }
    /**
     * Re-reads first, then answers whether the building is past its level-0 construction.
     */
    public boolean checkBuilt() { refreshStatus(); return !constructing; }
    /**
     * The task and sound flag are not read here; the effect hooks run only when effect is true,
     * after the state is read again.
     */
    public void finishUpgrade(Object task, boolean sound, boolean effect) { refreshStatus(); if (effect) spawnEffect(); }
    public void applyUpgrade(Object task, boolean sound, boolean effect) { finishUpgrade(task, sound, effect); }
    /**
     * The one-argument form keeps the task in upgrade and plays no effect.
     */
    public void applyUpgrade(Object task) { upgrade = task; refreshStatus(); }
    public void trackUpgrade(Object task) { applyUpgrade(task); }

    /** The part of the running upgrade that is done, 0 to 1. */
    public float getProgress() {
        Building b = getBuilding();
        // 0 without a building, when not upgrading, or without a timer; upgrading is set only when
        // the building's upgrade existed at the last refreshStatus, which is what this relies on
        // before calling getUpgrade() again.
        if (b == null || !upgrading || b.getUpgrade().getTimer() == null) return 0;
        // A duration of 0 or less counts as done; otherwise elapsed over duration, kept in 0 to 1:
        // 150 of 600 gives 0.25, and 900 of 600 gives 1.
        long total = b.getUpgrade().getTimer().getDuration();
        return total <= 0 ? 1 : Math.min(1, Math.max(0, b.getUpgrade().getTimer().getElapsed() / (float) total));
    }

    /** Shows the frame of the level (the last one past the end) on the body, centred on the base. */
    public void applyFrame(int level) {
        // Nothing changes without frames.
        if (levelFrames == null || levelFrames.length == 0) return;
        // The level is clamped into the array: with 5 frames, level 7 takes index 4 and level -1
        // index 0; a null entry clears the body's region and leaves its size and place.
        k frame = levelFrames[Math.max(0, Math.min(level, levelFrames.length - 1))];
        // The body is centred horizontally on the wider of the view and its base image, and
        // vertically on half the base's height raised by a quarter of the frame's s() value.
        float w = Math.max(getWidth(), baseImage.getWidth());
        applyTexture(body, frame, w * 0.5f, baseImage.getHeight() * 0.5f + (frame == null ? 0 : frame.s() * 0.25f), 0.5f, 0.5f);
    }
    /**
     * Loading the frames redraws the body at the current level at once.
     */
    public void setLevelFrames(k[] frames) { levelFrames = frames; applyFrame(getLevel()); }
    /** The range circle round a defense, shown while it is selected or moved. */
    public void setRangeCircle(p circle) { place(rangeIndicator, circle); hasRange = circle != null; rangeIndicator.setShown(false); }
    /**
     * Storing the level here keeps refreshStatus from drawing the same frame again.
     */
    public void applyLevel(int level) { this.level = level; applyFrame(level); }
    public void setLevel(int level) { applyLevel(level); }
    public void showLevelFrame(int level) { applyFrame(level); }
    public void updateFrame(int level) { applyFrame(level); }
    public void updateLevelFrame(int level) { applyFrame(level); }
    public void setLevelSprite(int level) { applyFrame(level); }
    public void setLevelIcon(int level) { applyFrame(level); }
    public void applyCurrentLevel() { applyFrame(getLevel()); }
    public void refreshFrame() { applyFrame(getLevel()); }

    // ---- states the building's events set ------------------------------------------------
    public void setSelected(boolean selected) {
        // dirty follows selected; the model is told too, when the view has one.
        this.selected = dirty = selected;
        if (building != null) building.setSelected(selected);
        highlight.setVisible(selected);
        // The range circle needs both selection and a circle from setRangeCircle.
        rangeIndicator.setShown(selected && hasRange);
        // On selection the overlay turns on before the highlight hooks; on deselection the hooks
        // run first and onDeselect last.
        if (selected) { onSelected(); enableHighlight(); } else { disableHighlight(); onDeselect(); }
    }
    /** The name and level overlay shows while the view is selected. */
    public void onSelected() { levelBadge.setActive(selected); }
    /**
     * Answers whether it was selected before; onDeselect runs here after setSelected(false) has
     * already run it.
     */
    public boolean deselect() { boolean was = selected; setSelected(false); onDeselect(); return was; }
    public void onDeselect() { levelBadge.setActive(false); }
    public void setActive(boolean active) { this.active = active; } // off while an upgrade runs: the building stays shown and takes taps
    public void setEnabled(boolean enabled) { setActive(enabled); }
    /**
     * Turning disabled, empty, depleted or wrapping on also ruins the building, but turning them
     * off leaves it ruined: only setRuined(false) or reset clears that.
     */
    public void setDisabled(boolean disabled) { this.disabled = disabled; if (disabled) setRuined(true); }
    public void setDimmed(boolean dimmed) { this.dimmed = dimmed; getColor().a(dimmed ? 0.5f : 1f, dimmed ? 0.5f : 1f, dimmed ? 0.5f : 1f, 1f); }
    public void setEmpty(boolean empty) { this.empty = empty; if (empty) setRuined(true); }
    public void setEmptyState(boolean empty) { setEmpty(empty); }
    public void setDepleted(boolean depleted) { this.depleted = depleted; if (depleted) setRuined(true); }
    /**
     * setWrapping writes the flipped flag that isFlipped answers.
     */
    public void setWrapping(boolean wrapping) { flipped = wrapping; if (wrapping) setRuined(true); }
    /** A destroyed building shows its broken sprite in place of its body. */
    public void setRuined(boolean ruined) {
        this.ruined = ruined;
        // Clearing ruin sets NORMAL whatever the status was, an ADD or EDIT status included.
        status = ruined ? BuildingStatus.BROKEN_STATUS : BuildingStatus.NORMAL_STATUS;
        broken.setVisible(ruined);
        // onDestroy runs on every call with true, even when the view was already ruined.
        if (ruined) onDestroy();
    }
    public void onActivated() { setActive(true); }
    public boolean prepareDisplay() { setVisible(true); return true; }
    /**
     * Answers false while the view is still being added.
     */
    public boolean canRemove() { return status != BuildingStatus.ADD_STATUS; }
    public void removeFromMap() { remove(); }
    public void refresh() { refreshStatus(); }
    public void showDetails() { setSelected(true); }
    public void clearPopups() { highlight.setVisible(false); }
    public void hideBubble() { statusIcon.setVisible(false); }
    /**
     * The status icon shows only in Normal mode, when the building is neither depleted nor
     * upgrading.
     */
    public void updateBubble() { statusIcon.setVisible(!depleted && !upgrading && mode == CommandKind.Normal); }
    public void refreshBubble() { updateBubble(); }
    public void updateCollectState() { updateBubble(); }
    public void updateFlashState() { }
    public void updateRangeCircle() { }
    /**
     * enableHighlight and disableHighlight each pass through a chain of hooks that are empty by
     * default (showFeedback, showFrames, highlightChildren; hideFeedback, hideFrames), so a
     * subclass can override any link.
     */
    public void enableHighlight() { highlightVisible = true; showFeedback(); }
    public void showFeedback() { showFrames(); }
    public void showFrames() { highlightChildren(); }
    public void highlightChildren() { }
    public void disableHighlight() { highlightVisible = false; hideFeedback(); }
    public void hideFeedback() { hideFrames(); }
    public void hideFrames() { }
    /**
     * spawnEffect hands on to playBuildEffect and then playSpawnEffect, which does nothing by
     * default.
     */
    public void spawnEffect() { playBuildEffect(); }
    public void playBuildEffect() { playSpawnEffect(); }
    public void playSpawnEffect() { }
    /** The parts a subclass adds once its setup is done, and takes off when the view is reset. */
    public void attachLayers() { }
    public void attachBase() { }
    public void attachParts() { }
    public void attachTurret() { }
    public void detachLayers() { }
    public void detachTurret() { }
    public void resetSize() { }
    public void resetBubble() { }
    public void resetTarget() { }
    public void refreshVisibility() { }
    public void refreshBindings() { }
    /**
     * onLoad runs from setBuilding before the status is set, and hands on to onReload.
     */
    public void onLoad() { onReload(); }
    public void onReload() { }
    public void onDestroy() { }
    public void onTimerFinished() { }
    public void createAnimations() { }
    public void collectAndRefresh() { }
    public void removeListeners() { }
    public void spawnDust() { }
    /**
     * unregisterListeners, releaseResources and cleanUp all end in removeListeners.
     */
    public void unregisterListeners() { removeListeners(); }
    public void registerListeners() { }
    public void releaseResources() { unregisterListeners(); }
    public void cleanUp() { unregisterListeners(); }
    /**
     * Both cooldowns restart at 1 second; act counts them down with each frame's delta.
     */
    public void resetCooldown() { collectCooldown = cooldown = 1f; }
    public void resetState() { frameTime = animationTime = 0; }
    public void restart() { resetState(); }
    /**
     * advanceFrame counts whole frames into frameTime, while animateFrames adds seconds to it; the
     * two share the field.
     */
    public void advanceFrame() { frameTime += 1; }
    public void applyCategory() { }
    public void onOpen() { showDetails(); }

    /** Keeps what the view was bound to: its storage, event source, placement, target tracker. */
    public void bindStorage(Object storage) { if (storage instanceof ResourceStorage) this.storage = (ResourceStorage) storage; refreshStorage(); }
    /**
     * setResource goes through bindStorage, which keeps the previous storage when handed anything
     * but a ResourceStorage and refreshes from whichever it holds.
     */
    public void setResource(Object resource) { bindStorage(resource); }
    public void updateSource(Object source) { this.source = source; }
    /**
     * A new placement moves the view to its building's tile at once.
     */
    public void applyPlacement(Object placement) { this.placement = placement; updatePosition(); }
    /**
     * hasTarget is true for any non-null tracker.
     */
    public void watchTargets(Object tracker) { targetTracker = tracker; hasTarget = tracker != null; }
    public void refreshStorage() { if (storage != null) refreshStorage(storage); }
    /** The fill of a storage, 0 to 1, picks the frame the storage subclasses show. */
    public void refreshStorage(ResourceStorage s) {
        // Fill is amount over capacity: 300 of 1200 gives 0.25; a null storage or a capacity of 0
        // or less gives 0.
        fill = s == null || s.getCapacity() <= 0 ? 0 : s.getAmount() / (float) s.getCapacity();
        phase = fill;
        // Empty means an amount of 0 or less; a null storage is not empty.
        empty = s != null && s.getAmount() <= 0;
    }
    public void showStorage(ResourceStorage s) { refreshStorage(s); }
    public void updateStorage(ResourceStorage s) { refreshStorage(s); }
    public void applyStorage(ResourceStorage s) { refreshStorage(s); }
    public void handleStorageChange(ResourceStorage s) { refreshStorage(s); }
    public void onStorageChanged(ResourceStorage s) { refreshStorage(s); }
    /** A storage's listeners hear this when resources are taken out of it. */
    public void onSpent(ResourceStorage s) { refreshStorage(s); }
    /**
     * refreshAmount and refreshStorageBar re-read the bound storage, if there is one.
     */
    public void refreshAmount() { refreshStorage(); }
    public void refreshStorageBar() { refreshStorage(); }

    /** Sends a resource icon flying up from the view, as when it is collected. */
    public void res2fly(ResourceType type, float size, float x, float y, int dx, int dy, int count, boolean up, boolean flip, boolean delay) {
        // Elixir flies its own icon; every other type, null included, flies the gold one.
        k icon = type == ResourceType.Elixir ? AssetCache.elixirIcon : AssetCache.goldIcon;
        // At least one icon flies even for a count of 0; each starts at (x+dx, y+dy) and heads a
        // fifth of size to the side, to the left when flip is set, and size above y when up or
        // below it otherwise; with delay set, icon n waits n·0.1, so three icons get 0, 0.1 and
        // 0.2.
        for (int n = 0; n < Math.max(1, count); n++)
            EffectManager.getInstance().addFlyingSprite(icon, x + dx, y + dy, 0, x + dx + (flip ? -size : size) * 0.2f,
                    y + (up ? size : -size), 0, 0.6f, delay ? 0.1f * n : 0);
    }
    public void spawnResource(ResourceType type, float size, float x, float y, int dx, int dy, int count, boolean up, boolean flip, boolean delay) {
        res2fly(type, size, x, y, dx, dy, count, up, flip, delay);
    }

    public void spawnFloat(ResourceType type, float size, float x, float y, float dx, float dy, int count, boolean up, boolean flip, boolean delay) {
        // The float offsets are cut to ints before res2fly, towards zero: 2.7 becomes 2 and -2.7
        // becomes -2.
        res2fly(type, size, x, y, (int) dx, (int) dy, count, up, flip, delay);
    }
    public void spawnResourcePopup(ResourceType type, float size, float x, float y, float dx, float dy, int count, boolean up, boolean flip, boolean delay) {
        res2fly(type, size, x, y, (int) dx, (int) dy, count, up, flip, delay);
    }

    // ---- setup: the base parts, sizes, offsets and regions ------------------------------------
    /** The base parts start hidden but the base and shadow; the setup calls give them regions. */
    public void initComponents() {
        // Base and shadow are left as they are; the fence, broken sprite and bar stay hidden until
        // refreshStatus or setRuined shows them.
        grid.setVisible(false);
        highlight.setVisible(false);
        fence.setVisible(false);
        broken.setVisible(false);
        progressBar.setActive(false);
    }
    /**
     * Each of these init, load and setUp names runs the same initComponents; only initEffects adds
     * createAnimations after it.
     */
    public void initBase() { initComponents(); }
    public void initCore() { initComponents(); }
    public void initDecorations() { initComponents(); }
    public void initDefaults() { initComponents(); }
    public void initEffects() { initComponents(); createAnimations(); }
    public void initFields() { initComponents(); }
    public void initLayers() { initComponents(); }
    public void initOverlays() { initComponents(); }
    public void initSprites() { initComponents(); }
    public void initTextures() { initComponents(); }
    public void initViews() { initComponents(); }
    public void initAttack() { initComponents(); }
    public void initBody() { initComponents(); }
    public void loadBase() { initComponents(); }
    public void loadLayers() { initComponents(); }
    public void setUpBody() { initComponents(); }
    public void setUpOverlay() { initComponents(); }
    /** Ends the setup: the view's size covers its base. */
    public void finishInit() {
        // The view takes its base's size only while it has no width yet, so a size set earlier by
        // setBaseSize or setLayers is kept.
        if (getWidth() == 0 && baseImage.getRegion() != null) setBaseSize(baseImage.getWidth(), baseImage.getHeight());
        // The attach hooks run in a fixed order: layers, base, parts, then turret.
        attachLayers();
        attachBase();
        attachParts();
        attachTurret();
    }
    public void finishSetup() { finishInit(); }
    /** The grid and outline cover the footprint: the building's own size once it is set, the given one before. */
    public void setFootprint(int size) {
        // sizeArg always takes the given size, even when the building's own size is used below.
        sizeArg = size;
        Building b = getView();
        // The building's type size wins when above zero; without a building, or when the type's
        // size is 0, the given size is used.
        int tiles = b != null && b.getType().getSize() > 0 ? b.getType().getSize() : size;
        // Three tiles give a grid of 3·2·23.6525, about 141.9, by 3·2·16.734, about 100.4, and the
        // outline takes the same size.
        grid.setSize(tiles * 2 * TILE_W, tiles * 2 * TILE_H);
        highlight.setSize(grid.getWidth(), grid.getHeight());
    }
    /**
     * The anchor's x is the offset plus half the footprint's width for the given size: size 2 and
     * dx 0 give 47.305; y is the offset as given; this also moves the view.
     */
    public void setFootprint(int size, float dx, float dy) { setFootprint(size); setAnchor(dx + size * TILE_W, dy); }
    public void setFootprintOffset(int size, float dx, float dy) { setFootprint(size, dx, dy); }
    public void initFootprint(int size) { setFootprint(size); }
    public void initOffset(int size, float dx, float dy) { setFootprint(size, dx, dy); }
    public void initShadow(int size, float dx, float dy) { setFootprint(size, dx, dy); }
    public void loadTypeOffset(int size, int dx, int dy) { setFootprint(size, dx, dy); }
    public void setOffset(int size, float dx, float dy) { setFootprint(size, dx, dy); }
    public void setLevelPosition(int size, int dx, int dy) { setFootprint(size, dx, dy); }
    /**
     * The two-int setOffset sets the anchor directly, with no footprint.
     */
    public void setOffset(int dx, int dy) { setAnchor(dx, dy); }
    public void setOffset(float offset) { this.offset = offset; }
    public void setDefaultOffset(int offset) { setOffset((float) offset); }
    public void setDepth(float depth) { this.depth = depth; }
    /**
     * A new anchor moves the view at once when it has a building with a position.
     */
    public void setAnchor(float x, float y) { anchorX = x; anchorY = y; updatePosition(); }
    public float getAnchorX() { return anchorX; }
    public float getAnchorY() { return anchorY; }
    public void setAnchor(int size, float dx, float dy) { setFootprint(size, dx, dy); }
    public void setupGrid(int size) { setFootprint(size); }
    public void initGrid(int size) { setFootprint(size); }
    public void initSelection(int size) { setFootprint(size); }
    public void initRange(int size) { setFootprint(size); }
    public void setupLabels(int size) { setFootprint(size); }
    public void loadKind(int size) { setFootprint(size); }
    public void loadType(int size) { setFootprint(size); }
    public void loadTypeStats(int size) { setFootprint(size); }
    public void loadTouchArea(int size) { setFootprint(size); }
    public void applyType(int size) { setFootprint(size); }
    public void applySize(int size) { setFootprint(size); }
    public void setTypeId(int size) { setFootprint(size); }
    public void setMaxLevel(int size) { setFootprint(size); }
    public void setDefaultSize(int size) { setFootprint(size); }
    /**
     * setDefaultBounds goes to infoWidth, not to the view's bounds.
     */
    public void setDefaultBounds(int width) { setInfoWidth(width); }
    /**
     * The bar's y comes second and its x third in this call.
     */
    public void setupBar(int size, float y, int x) { setFootprint(size); barX = x; barY = y; }
    public void setBarOffset(int x, int y) { barX = x; barY = y; }
    public void setBarOffsetY(int y) { barY = y; }
    public void setTipOffsetX(int x) { tipX = x; }
    public void setTipOffsetY(int y) { tipY = y; }
    public void setInfoOffsetX(float x) { infoOffsetX = x; }
    public void setInfoOffsetY(float y) { infoOffsetY = y; }
    public void setInfoWidth(float w) { infoWidth = w; }
    public void setInfoHeight(float h) { infoHeight = h; }
    public void setInfoPadding(float x, float y) { infoPadX = x; infoPadY = y; }
    /**
     * From edges to a box: left 10, top 50, right 40 and bottom 5 give x 10, y 5, width 30 and
     * height 45.
     */
    public void setInsets(float left, float top, float right, float bottom) { setTouchBounds(left, bottom, right - left, top - bottom); }
    public void setBubbleX(int x) { bubbleX = x; }
    public void setBubbleY(int y) { bubbleY = y; }
    public void setBubbleWidth(int w) { bubbleWidth = w; }
    public void setBubblePadding(int x, int y) { bubblePadX = x; bubblePadY = y; }
    public void setInterval(float interval) { cooldown = interval; }
    /**
     * The touch area lives on the frame actor, in the view's own coordinates.
     */
    public void setTouchBounds(float x, float y, float w, float h) { frame.setBounds(x, y, w, h); }
    /** A view's bounds, as its setup gives them, are its touch area; its place follows the building. */
    @Override
    public void setBounds(float x, float y, float w, float h) { setTouchBounds(x, y, w, h); }
    /**
     * Every hitbox, touch box, hit area, hit bounds, touch area and base bounds setter sets the
     * same touch area.
     */
    public void setHitbox(float x, float y, float w, float h) { setTouchBounds(x, y, w, h); }
    public void setTouchBox(float x, float y, float w, float h) { setTouchBounds(x, y, w, h); }
    public void setHitArea(int x, int y, int w, int h) { setTouchBounds(x, y, w, h); }
    public void setHitBounds(float x, float y, float w, float h) { setTouchBounds(x, y, w, h); }
    public void setTouchArea(int x, int y, int w, int h) { setTouchBounds(x, y, w, h); }
    public void setBaseBounds(int x, int y, int w, int h) { setTouchBounds(x, y, w, h); }
    /** Whether a point in the view's own coordinates falls on its touch area. */
    public boolean hitsTouchArea(float x, float y) {
        // Edges count as hits: a box at 0 with width 10 takes both x 0 and x 10.
        return x >= frame.getX() && y >= frame.getY() && x <= frame.getX() + frame.getWidth() && y <= frame.getY() + frame.getHeight();
    }
    public void setBoundsWidth(float w) { setInfoWidth(w); }
    public void setBoundsHeight(float h) { setInfoHeight(h); }
    public void setBoundsDepth(float h) { setInfoHeight(h); }
    public void setBoundsOffset(float x, float y) { setInfoPadding(x, y); }
    public void setTouchHeight(float y) { setInfoOffsetY(y); }
    public void setTouchOffset(float x, float y) { setInfoPadding(x, y); }
    public void c(float x, float y, float w, float h) { setTouchBounds(x, y, w, h); }
    public void q(float x) { setInfoOffsetX(x); }
    public void s(float w) { setInfoWidth(w); }
    /**
     * The one place the view's own size is set, keeping boundsWidth and boundsHeight in step.
     */
    public void setBaseSize(float w, float h) { boundsWidth = w; boundsHeight = h; setSize(w, h); }
    public void setBoundsSize(float w, float h) { setBaseSize(w, h); }
    public void setContentSize(float w, float h) { setBaseSize(w, h); }
    public void setViewSize(float w, float h) { setBaseSize(w, h); }

    /** The base parts, in the order the setup calls hand them: base, shadow, level frame, grid, outline, fence, bar back, bar fill, broken. */
    public void setLayers(p base, p shadow, p level, p grid, p outline, p fence, p barBack, p barFill, p broken) {
        // Each part gets its region and, for a non-null region, a size of r() by s(); a null
        // region clears the part's region and leaves its size.
        place(baseImage, base);
        place(this.shadow, shadow);
        place(levelFrame, level);
        place(this.grid, grid);
        place(highlight, outline);
        place(this.fence, fence);
        place(this.barBack, barBack);
        place(this.barFill, barFill);
        place(this.broken, broken);
        // The view takes the base's size only when it has no width yet.
        if (base != null && getWidth() == 0) setBaseSize(base.r(), base.s());
    }
    /**
     * These eleven names all hand the nine regions to setLayers in the same order.
     */
    public void setTextures(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setupBase(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setupParts(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setPartRegions(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setDecorations(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void attachSprites(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void applyRegions(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setPanels(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setupRegions(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setBannerImages(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setupBaseSprites(p a, p b, p c, p d, p e, p f, p g, p h, p i) { setLayers(a, b, c, d, e, f, g, h, i); }
    public void setShadow(p shadow, int w, int h, float alpha) { place(this.shadow, shadow); this.shadow.getColor().a(1, 1, 1, alpha); }
    /**
     * The shadow's region is set, then the part is placed at (dx, dy) in the view.
     */
    public void setShadowRegions(k shadow, k edge, float dx, float dy) { place(this.shadow, shadow); this.shadow.setPosition(dx, dy); }
    /**
     * Likewise the base image, placed at (dx, dy).
     */
    public void setBaseRegions(k base, k bottom, int dx, int dy) { place(baseImage, base); baseImage.setPosition(dx, dy); }
    /**
     * The back and fill regions are kept on barBack and barFill, which drawOverlay hands to the
     * progress bar each frame.
     */
    public void setProgressBar(p back, p fill, p frame, float x, float y) { place(barBack, back); place(barFill, fill); barX = x; barY = y; }
    public void setCollectBar(p panel, p bar, p ready, int x, int y) { setProgressBar(panel, bar, ready, x, y); }
    public void setAnimation(k[] frames, float frameTime) { setupAnimations(frames, frameTime); }
    /** The looping frames of the building's idle animation. */
    public void setupAnimations(k[] frames, float frameTime) {
        // The play mode is LOOP, and frameCount is read back from the animation after its frames
        // are set.
        animation.setFrames(frameTime, frames);
        animation.setPlayMode(com.zenvonia.engine.scene.FrameAnimation.LOOP);
        frameCount = animation.getFrameCount();
    }

    protected static void place(ImageActor actor, p region) {
        // The region is set even when null; the size changes only for a non-null region.
        actor.setRegion(region);
        if (region != null) actor.setSize(region.r(), region.s());
    }

    /** Shows the region on the actor with its centre, scaled by (ax, ay) of its size, at (x, y). */
    public void applyTexture(Actor actor, p region, float x, float y, float ax, float ay) {
        // A null actor is ignored.
        if (actor == null) return;
        // Only an ImageActor takes the region; other actors are only sized and moved.
        if (actor instanceof ImageActor) ((ImageActor) actor).setRegion(region);
        if (region != null) {
            // With r() 100 and s() 60, ax and ay 0.5 and (x, y) at (50, 30), the origin is (50,
            // 30) and the position (0, 0); a null region leaves size and place unchanged.
            actor.setSize(region.r(), region.s());
            actor.setOrigin(region.r() * ax, region.s() * ay);
            actor.setPosition(x - region.r() * ax, y - region.s() * ay);
        }
    }
    public void applySprite(Actor a, p r, int x, int y, float ax, float ay) { applyTexture(a, r, x, y, ax, ay); }
    /**
     * Puts the centre on the view's origin (0, 0).
     */
    public void applyFrame(Actor a, p r) { applyTexture(a, r, 0, 0, 0.5f, 0.5f); }
    public void setRegion(Actor a, p r) { applyFrame(a, r); }
    public void placeFrame(Actor a, p r, int x, float y, float ax, float ay) { applyTexture(a, r, x, y, ax, ay); }
    public void placeRegion(Actor a, p r, float x, float y, float ax, float ay) { applyTexture(a, r, x, y, ax, ay); }
    public void placeSprite(Actor a, p r, float x, float y, float ax, float ay) { applyTexture(a, r, x, y, ax, ay); }
    public void setSpriteRegion(Actor a, p r, int x, int y, float ax, float ay) { applyTexture(a, r, x, y, ax, ay); }

    public Action createFadeIn() { return a_2.c(0.3f); }
    public Action createFadeOut() { return a_2.b(0.3f); }
    public Action createTriggerAction() { return a_2.a(a_2.c(1.2f, 1.2f, 0.1f), a_2.c(1f, 1f, 0.1f)); }
    public i createIdleAction() { return a_2.b(a_2.c(1.05f, 1.05f, 0.5f), a_2.c(1f, 1f, 0.5f)); }

    // ---- the parts the subclasses hand in -------------------------------------------------
    /**
     * The parts a subclass acts and draws itself, registered with the view and, when the view has
     * one, with the world layer it is shown in.
     */
    private final java.util.ArrayList<Actor> parts = new java.util.ArrayList<Actor>();
    /**
     * A null or already listed part is ignored, so each part is listed once; it goes onto the
     * layer only if the layer exists at this moment and is not the part itself.
     */
    private void part(Actor a) {
        if (a == null || parts.contains(a)) return;
        parts.add(a);
        if (layer != null && a != layer) layer.addActor(a);
    }
    /**
     * The part leaves the layer only while the layer is still its parent, so a part moved
     * elsewhere keeps its new parent.
     */
    private void unpart(Actor a) {
        if (a == null) return;
        parts.remove(a);
        if (layer != null && a.getParent() == layer) a.remove();
    }
    public void addLayer(Actor a) { part(a); }
    public void attachLayer(Actor a) { part(a); }
    public void addOverlay(Actor a) { part(a); }
    public void addToLayer(Actor a) { part(a); }
    public void addToBaseLayer(Actor a) { part(a); }
    public void addToPartsLayer(Actor a) { part(a); }
    public void attachBasePart(Actor a) { part(a); }
    public void attachMiddlePart(Actor a) { part(a); }
    public void attachTopPart(Actor a) { part(a); }
    public void attachBaseSprite(Actor a) { part(a); }
    public void attachShadowSprite(Actor a) { part(a); }
    public void attachTopSprite(Actor a) { part(a); }
    public void attachOverlaySprite(Actor a) { part(a); }
    public void attachSprite(Actor a) { part(a); }
    public void attachActor(Actor a) { part(a); }
    public void removeOverlay(Actor a) { unpart(a); }
    public void attachToScene(Actor a) { part(a); }
    public void bindLayer(Actor a) { part(a); }
    /**
     * enterActor registers before showing; exitActor hides before unregistering.
     */
    public void enterActor(Actor a) { part(a); showActor(a); }
    public void detachActor(Actor a) { unpart(a); }
    public void detachLayer(Actor a) { unpart(a); }
    public void removeLayer(Actor a) { unpart(a); }
    public void removeFromBaseLayer(Actor a) { unpart(a); }
    public void removeFromPartsLayer(Actor a) { unpart(a); }
    public void detachSprite(Actor a) { unpart(a); }
    public void detachFromScene(Actor a) { unpart(a); }
    public void dropPart(Actor a) { unpart(a); }
    public void exitActor(Actor a) { hideActor(a); unpart(a); }
    public void showActor(Actor a) { if (a != null) a.setVisible(true); }
    public void showOnLayer(Actor a) { showActor(a); }
    public void hideActor(Actor a) { if (a != null) a.setVisible(false); }
    public void hideFromLayer(Actor a) { hideActor(a); }
    /** Stops a part's actions and puts its colour, scale and rotation back. */
    public void resetActor(Actor a) {
        // Actions are cleared before the values are put back, so a running action can't write over
        // them.
        if (a == null) return;
        a.clearActions();
        a.getColor().a(1, 1, 1, 1);
        a.setScale(1, 1);
        a.setRotation(0);
    }
    public void clearActor(Actor a) { resetActor(a); }
    public void clearLayer(Actor a) { resetActor(a); }
    public void dropLayer(Actor a) { resetActor(a); }
    public void resetPart(Actor a) { resetActor(a); }
    public void disposeFromScene(Actor a) { unpart(a); resetActor(a); }
    public void flush(Actor a) { resetActor(a); }
    /** A pressed part pops up and back, as when the building is picked. */
    public void pressActor(Actor a) {
        if (a == null) return;
        // Resetting first restarts the pop on a second press rather than adding a second action
        // next to a running one.
        resetActor(a);
        a.addAction(a_2.a(a_2.c(1.1f, 1.1f, 0.075f), a_2.c(1f, 1f, 0.075f)));
    }
    public void liftPart(Actor a) { pressActor(a); }
    public void begin(Actor a) { pressActor(a); }
    public void releaseActor(Actor a) { resetActor(a); }
    public void end(Actor a) { releaseActor(a); }
    public void showGlow(Actor a) { if (a != null) a.getColor().a(1f, 1f, 0.7f, a.getColor().s); }
    public void hideGlow(Actor a) { restoreTint(a); }
    public void restoreTint(Actor a) { if (a != null) a.getColor().a(1f, 1f, 1f, a.getColor().s); }
    public void startHighlight(Actor a) { showGlow(a); }
    /** A triggered trap blinks count times before it goes off; the view already stands on its tile (x, y). */
    public void startWarning(float x, float y, float scaleX, float scaleY, int count, float delay) {
        // Math.max keeps the count at least 1, so a count of 0 runs like 1.
        addAction(a_2.a(a_2.d(delay), a_2.a(Math.max(1, count), a_2.a(a_2.b(0.1f), a_2.c(0.1f)))));
    }
    public void startBlink(Actor a) { if (a != null) a.addAction(a_2.a(a_2.b(0.3f), a_2.c(0.3f))); }
    public void stopBlink(Actor a) { resetActor(a); }
    public void resetColor(Actor a) { restoreTint(a); }
    public void resetScale(Actor a) { if (a != null) a.setScale(1, 1); }
    public void attachEffect(Actor a) { part(a); }
    public void detachEffect(Actor a) { unpart(a); }
    public void showEffect(Actor a) { showActor(a); }
    public void hideEffect(Actor a) { hideActor(a); }
    public void stopEffect(Actor a) { resetActor(a); }
    public void releaseEffect(Actor a) { resetActor(a); }
    /**
     * The visual is kept whatever it is, and registered as a part only when it is an Actor.
     */
    public void addVisual(Object visual) { this.visual = visual; if (visual instanceof Actor) part((Actor) visual); }
    public void stopHighlight(Actor a) { hideGlow(a); }

    // ---- the scene's enter and exit (picked up and put down) -------------------------------
    public void onEnter(SceneLayer layer, SceneEvent event) {
        // Only a normal view enters EDIT; one being added stays in ADD and a broken one stays
        // broken.
        dragging = true;
        grid.setVisible(true);
        if (status == BuildingStatus.NORMAL_STATUS) status = BuildingStatus.EDIT_STATUS;
    }
    public void onExit(SceneLayer layer, SceneEvent event) {
        dragging = false;
        grid.setVisible(false);
        // Only EDIT goes back to NORMAL, and the view snaps back to its building's tile, so a drop
        // that did not change the building's position returns it to where it was.
        if (status == BuildingStatus.EDIT_STATUS) status = BuildingStatus.NORMAL_STATUS;
        updatePosition();
    }
    public void onEnterState(SceneLayer layer, SceneEvent event) { onEnter(layer, event); }
    public void onExitState(SceneLayer layer, SceneEvent event) { onExit(layer, event); }
    public void onAdded(SceneLayer layer, SceneEvent event) { onEnter(layer, event); }
    public void onRemoved(SceneLayer layer, SceneEvent event) { onExit(layer, event); }
    /**
     * Without arguments the enter and exit hooks pass null for the layer and event, which the base
     * versions don't read.
     */
    public void onEnter() { onEnter(null, null); }
    public void onExit() { onExit(null, null); }

    // ---- frames: act picks the update of the view's mode ----------------------------------
    @Override
    public void act(float delta) {
        // A nested call only steps the actor, skipping the cooldowns and the mode's hooks.
        if (acting) { super.act(delta); return; }
        acting = true;
        try {
            // Each timer counts down only while above zero and may end below it: 0.1 less a delta
            // of 0.25 leaves -0.15.
            if (collectCooldown > 0) collectCooldown -= delta;
            if (cooldown > 0) cooldown -= delta;
            if (flyDelay > 0) flyDelay -= delta;
            // Battle runs the updateAnimated chain; any mode but Normal, or any drag, runs
            // updateFaded; only an undragged view in Normal mode runs updateState.
            if (mode == CommandKind.Battle) updateAnimated(delta);
            else if (mode != CommandKind.Normal || dragging) updateFaded(delta);
            else updateState(delta);
        } finally {
            // Cleared in finally, so an exception from a hook does not leave later frames skipping
            // their hooks.
            acting = false;
        }
    }
    /**
     * advance, step, updateBase and actBase step the actor directly, past the guard and the mode
     * dispatch.
     */
    public void advance(float delta) { super.act(delta); }
    public void step(float delta) { super.act(delta); }
    public void updateBase(float delta) { super.act(delta); }
    public void actBase(float delta) { super.act(delta); }

    // Each default hands on to the next name of the same hook.
    public void updateState(float d) { updateBody(d); }
    /**
     * Normal chain: updateState, updateBody, updateHome, update(float), onUpdate, which re-reads
     * the building and then steps the actor.
     */
    public void updateBody(float d) { updateHome(d); }
    public void updateHome(float d) { update(d); }
    public void update(float d) { onUpdate(d); }
    public void onUpdate(float d) { refreshStatus(); step(d); }
    /**
     * Edit chain: updateFaded through updateAnimation ends in updateState, so by default it does
     * the same as the normal chain.
     */
    public void updateFaded(float d) { updateWorking(d); }
    public void updateWorking(float d) { updateVisiting(d); }
    public void updateVisiting(float d) { updateSimple(d); }
    public void updateSimple(float d) { updateIdle(d); }
    public void updateIdle(float d) { stepIdle(d); }
    public void stepIdle(float d) { updateLayers(d); }
    public void updateLayers(float d) { onTick(d); }
    public void onTick(float d) { updateAnimation(d); }
    public void updateAnimation(float d) { updateState(d); }
    /**
     * Battle chain: updateAnimated through updateLate to tick, which re-reads and steps like
     * onUpdate but never passes the normal chain's hooks.
     */
    public void updateAnimated(float d) { updateFinished(d); }
    public void updateFinished(float d) { updateBattle(d); }
    public void updateBattle(float d) { stepBattle(d); }
    public void stepBattle(float d) { updateAll(d); }
    public void updateAll(float d) { updateLate(d); }
    public void updateLate(float d) { tick(d); }
    public void tick(float d) { refreshStatus(); step(d); }
    /**
     * These are outside the chains and run only when something calls them directly.
     */
    public void updateEffects(float d) { effectGroup.act(d); }
    public void updateEffects() { effectGroup.setVisible(effectVisible); }
    public void updateHighlight(float d) { highlight.act(d); }
    public void updateAttack(float d) { }
    public void animateFrames(float d) { frameTime += d; }

    /** Back to the pool: clears the state a reused view must not carry over. */
    public void update() {
        // update() with no argument is the pool reset, not a frame step like update(float): the
        // detach and reset hooks run before reset clears the state.
        detachLayers();
        detachTurret();
        resetSize();
        resetBubble();
        resetTarget();
        reset();
    }
    public void reset() {
        // reset keeps the building, mode, level, anchor, cooldowns and the disabled, dimmed and
        // flipped flags; it clears the flags a reused view must not carry.
        status = BuildingStatus.NORMAL_STATUS;
        selected = dragging = paused = upgrading = constructing = triggered = ruined = empty = depleted = false;
        ready = active = true;
        // Timers restart, then the loop below takes the parts off last first; part never lists one
        // twice, so each unpart shrinks the list and the loop ends.
        frameTime = animationTime = 0;
        while (!parts.isEmpty()) unpart(parts.get(parts.size() - 1));
        clearActions();
        getColor().a(1, 1, 1, 1);
        setVisible(true);
        // The outline, grid and broken sprite are hidden even though the view itself is made
        // visible.
        highlight.setVisible(false);
        grid.setVisible(false);
        broken.setVisible(false);
    }
    public void onReset() { reset(); }
    /** Taken off the map while being added: lets go of the building's events. */
    public void ap() { unregisterListeners(); }
    /**
     * onRemove and ap both lift the building's listeners.
     */
    public void onRemove() { unregisterListeners(); }

    // ---- drawing: the engine stand-in draws nothing, the order is kept ---------------------
    @Override
    public void draw(h batch, float parentAlpha) { render(batch, parentAlpha); }

    /** The body and, while selected, its highlight; or the broken sprite. */
    public void render(h batch, float alpha) {
        // An invisible view draws nothing in any pass.
        if (!isVisible()) return;
        // A broken view draws only its broken sprite, and only when that has a region; otherwise
        // it draws as usual.
        if (status == BuildingStatus.BROKEN_STATUS && broken.getRegion() != null) {
            drawActor(batch, alpha, broken, getX(), getY());
            return;
        }
        // By default drawBody passes down drawContent, drawSprites and updateAndRender to
        // renderBase, which draws the body.
        drawBody(batch, alpha);
        // Children are drawn shifted by the view's position, after the body and before the
        // highlight.
        for (int n = 0; n < getChildren().b; n++) drawActor(batch, alpha, getChildren().a(n), getX(), getY());
        drawHighlight(batch, alpha);
    }
    public void renderFront(h batch, float alpha) { render(batch, alpha); }
    /**
     * renderBack is the ground pass; renderFront is the body pass.
     */
    public void renderBack(h batch, float alpha) { drawBase(batch, alpha); }
    public void updateAndRender(h batch, float alpha) { renderBase(batch, alpha); }
    /** The ground under the building: base, shadow and, while moved, the placement grid. */
    public void drawBase(h batch, float alpha) {
        if (!isVisible()) return;
        // Shadow, base, the grid while dragging, then the range circle; drawActor skips hidden
        // parts, so the circle shows only when selection turned it on.
        drawActor(batch, alpha, shadow, getX(), getY());
        drawActor(batch, alpha, baseImage, getX(), getY());
        if (dragging) drawActor(batch, alpha, grid, getX(), getY());
        drawActor(batch, alpha, rangeIndicator, getX(), getY());
    }
    public void renderShade(h batch, float alpha) { drawBase(batch, alpha); }
    public void drawBody(h batch, float alpha) { drawContent(batch, alpha); }
    public void drawContent(h batch, float alpha) { drawSprites(batch, alpha); }
    public void drawSprites(h batch, float alpha) { updateAndRender(batch, alpha); }
    public void renderBase(h batch, float alpha) { drawActor(batch, alpha, body, getX(), getY()); }
    public void drawHighlight(h batch, float alpha) {
        if (selected) drawActor(batch, alpha, highlight, getX(), getY());
        renderGlow(batch, alpha);
    }
    public void renderGlow(h batch, float alpha) { }
    /** Above everything: the construction fence and the upgrade bar filled to its progress. */
    public void drawOverlay(h batch, float alpha) {
        if (!isVisible()) return;
        if (upgrading) {
            drawActor(batch, alpha, fence, getX(), getY());
            // The bar is given its regions and progress each frame, so a new region or timer shows
            // without a separate update.
            progressBar.setRegions(barBack.getRegion(), barFill.getRegion());
            progressBar.setProgress(getProgress());
            // barX and barY place the bar relative to the view.
            progressBar.setPosition(getX() + barX, getY() + barY);
            progressBar.draw(batch, alpha);
            progressBar.drawOverlay(batch, alpha);
        }
        // renderOverlay runs whether or not an upgrade is shown.
        renderOverlay(batch, alpha);
    }
    public void renderOverlay(h batch, float alpha) { }
    public void renderOverlay() { }
    public void renderLayer() { }

    /** Draws a part at its own position moved by (x, y), and puts it back. */
    public void drawActor(h batch, float alpha, Actor a, float x, float y) {
        // Hidden or null parts are skipped.
        if (a == null || !a.isVisible()) return;
        float ox = a.getX(), oy = a.getY();
        // The part is moved by (x, y) only for its draw and put back after, so its stored position
        // stays relative to the view.
        a.setPosition(ox + x, oy + y);
        a.draw(batch, alpha);
        a.setPosition(ox, oy);
    }
    public void drawSprite(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void drawLabel(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void drawFrames(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void drawLayer(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void drawChild(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void drawPart(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    public void renderActor(h b, float al, Actor a, float x, float y) { drawActor(b, al, a, x, y); }
    private com.badlogic.gdx.graphics.b_2 fadeColor;
    public void setFadeColor(com.badlogic.gdx.graphics.b_2 color) { fadeColor = color; }
    public void beginDraw() { }
    public void endDraw() { }
    public void onPrepareDraw() { }

    // ---- the level preview of the info and upgrade panels ---------------------------------
    /** Fills a panel's preview: the group sized to the frame, the building's frame on the left actor. */
    public void buildPreview(Actor g, Actor l, Actor r) {
        // Which hooks run depends on the runtime types of all three actors, and more than one can
        // run in one call when the group matches several checks; the right-side and next-level
        // hooks are not called from here.
        boolean actors = l instanceof com.zenvonia.engine.scene.Actor && r instanceof com.zenvonia.engine.scene.Actor;
        com.zenvonia.engine.scene.Actor la = actors ? (com.zenvonia.engine.scene.Actor) l : null, ra = actors ? (com.zenvonia.engine.scene.Actor) r : null;
        if (g instanceof com.zenvonia.engine.scene.Layout && actors) onLeftPose((com.zenvonia.engine.scene.Layout) g, la, ra);
        // A panel gets its left pose, current layout and current level icon, in that order.
        if (g instanceof com.zenvonia.ui.widget.Panel && actors) {
            onLeftPose((com.zenvonia.ui.widget.Panel) g, la, ra);
            layoutCurrent((com.zenvonia.ui.widget.Panel) g, la, ra);
            showCurrentLevelIcon((com.zenvonia.ui.widget.Panel) g, la, ra);
        }
        if (g instanceof com.zenvonia.engine.scene.ResizableActor && actors) onTargetPose((com.zenvonia.engine.scene.ResizableActor) g, la, ra);
        if (g instanceof com.zenvonia.engine.scene.LayoutBox && l instanceof com.zenvonia.engine.scene.SceneSprite && r instanceof com.zenvonia.engine.scene.SceneSprite)
            layoutBase((com.zenvonia.engine.scene.LayoutBox) g, (com.zenvonia.engine.scene.SceneSprite) l, (com.zenvonia.engine.scene.SceneSprite) r);
        if (g instanceof com.zenvonia.engine.scene.Layout && l instanceof com.zenvonia.ui.widget.Panel && r instanceof com.zenvonia.ui.widget.Panel)
            positionLevel((com.zenvonia.engine.scene.Layout) g, (com.zenvonia.ui.widget.Panel) l, (com.zenvonia.ui.widget.Panel) r);
        Actor group = g, left = l, right = r;
        if (group instanceof com.zenvonia.ui.scene.Image && left instanceof com.zenvonia.engine.scene.Actor && right instanceof com.zenvonia.engine.scene.Actor)
            onLeftPose((com.zenvonia.ui.scene.Image) group, (com.zenvonia.engine.scene.Actor) left, (com.zenvonia.engine.scene.Actor) right);
        if (group instanceof ActorGroup && left instanceof com.zenvonia.ui.widgets.SpriteActor && right instanceof com.zenvonia.ui.widgets.SpriteActor)
            drawCustom((ActorGroup) group, (com.zenvonia.ui.widgets.SpriteActor) left, (com.zenvonia.ui.widgets.SpriteActor) right);
    }
    public void onLeftPose(com.zenvonia.ui.scene.Image group, com.zenvonia.engine.scene.Actor left, com.zenvonia.engine.scene.Actor right) { }
    public void onRightPose(com.zenvonia.ui.scene.Image group, com.zenvonia.engine.scene.Actor left, com.zenvonia.engine.scene.Actor right) { }
    public void drawCustom(ActorGroup group, com.zenvonia.ui.widgets.SpriteActor left, com.zenvonia.ui.widgets.SpriteActor right) { }

    public void onLeftPose(com.zenvonia.engine.scene.Layout g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void onRightPose(com.zenvonia.engine.scene.Layout g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void onLeftPose(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void onRightPose(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void layoutCurrent(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void layoutNext(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void showCurrentLevelIcon(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void showNextLevelIcon(com.zenvonia.ui.widget.Panel g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void onTargetPose(com.zenvonia.engine.scene.ResizableActor g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void onTargetPoseAlt(com.zenvonia.engine.scene.ResizableActor g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void layoutBase(com.zenvonia.engine.scene.LayoutBox g, com.zenvonia.engine.scene.SceneSprite l, com.zenvonia.engine.scene.SceneSprite r) { }
    public void layoutOverlay(com.zenvonia.engine.scene.LayoutBox g, com.zenvonia.engine.scene.SceneSprite l, com.zenvonia.engine.scene.SceneSprite r) { }
    public void positionLevel(com.zenvonia.engine.scene.Layout g, com.zenvonia.ui.widget.Panel l, com.zenvonia.ui.widget.Panel r) { }
    public void positionNextLevel(com.zenvonia.engine.scene.Layout g, com.zenvonia.ui.widget.Panel l, com.zenvonia.ui.widget.Panel r) { }
    public void onCustomEnd(ActorGroup g, com.zenvonia.ui.widgets.SpriteActor l, com.zenvonia.ui.widgets.SpriteActor r) { }
    public void animateTarget(com.zenvonia.engine.scene.MoveAction g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }
    public void animateNextTarget(com.zenvonia.engine.scene.MoveAction g, com.zenvonia.engine.scene.Actor l, com.zenvonia.engine.scene.Actor r) { }

    /** The bar over a building while it is built, upgraded or cleared: a back, a fill to the progress and a text. */
    public static class ProgressBar extends ActorGroup {
        private final ImageActor back = new ImageActor(), fill = new ImageActor();
        private final ap text = new ap();
        /**
         * Kept in 0 to 1 by setProgress.
         */
        private float progress;

        public ProgressBar() { b(back); b(fill); }
        public void setRegions(com.badlogic.gdx.graphics.g2d.TextureRegion back, com.badlogic.gdx.graphics.g2d.TextureRegion fill) {
            this.back.setRegion(back);
            this.fill.setRegion(fill);
            // A null back keeps the old size; setProgress runs again so the fill follows the new
            // back.
            if (back != null) { this.back.setSize(back.r(), back.s()); setSize(back.r(), back.s()); }
            setProgress(progress);
        }
        public void setProgress(float progress) {
            // Clamped first: with a back 200 wide, 0.4 gives a fill 80 wide, and 1.3 or -0.2 give
            // 200 or 0.
            this.progress = Math.max(0, Math.min(1, progress));
            fill.setSize(back.getWidth() * this.progress, back.getHeight());
        }
        public float getProgress() { return progress; }
        public void setText(CharSequence text) { this.text.b(0); this.text.c(String.valueOf(text)); }
        public ap getText() { return text; }
        /**
         * Active and visible are one and the same here.
         */
        public void setActive(boolean active) { setVisible(active); }
        public void setEnabled(boolean enabled) { setActive(enabled); }
        public void update(float delta) { act(delta); }
        public void set(com.badlogic.gdx.graphics.g2d.TextureRegion back, com.badlogic.gdx.graphics.g2d.TextureRegion fill) { setRegions(back, fill); }
        public void drawOverlay(h batch, float alpha) { }
    }

    /** The actions a view plays over time, stepped under the names its subclasses use. */
    public static class Timeline extends ActorGroup {
        /**
         * Both names only step the group's actions.
         */
        public void update(float delta) { act(delta); }
        public void advance(float delta) { act(delta); }
    }

    /** The fade a floating text layer gives a decoration it shows. */
    public void setFadeColor(com.badlogic.gdx.f.a.a.b_2 fade) { a(fade); }

    /**
     * applyState, applyBuildingEvent, handleEvent, finishState and applyEvent all end in
     * finishUpgrade, which plays the effect only when effect is true.
     */
    public void applyState(Object event, boolean sound, boolean effect) { finishUpgrade(event, sound, effect); }

    public void applyBuildingEvent(Object event, boolean sound, boolean effect) { finishUpgrade(event, sound, effect); }
    public void handleEvent(Object event, boolean sound, boolean effect) { finishUpgrade(event, sound, effect); }

    /**
     * A storage change goes on to refreshStorage.
     */
    public void onChanged(ResourceStorage s) { onStorageChanged(s); }

    /**
     * setDisplayName, setName, setLabel and the name-taking setShadow, setSpriteRegion and
     * setShadowRegion all end in setTitle.
     */
    public void setDisplayName(ap name) { setTitle(name); }
    public void setName(ap name) { setTitle(name); }
    /** The range ring drawn from the given circle, at the given scale. */
    public void drawFrontFrames(p circle, int subX, int subY, float scale) { setRangeCircle(circle); rangeIndicator.setScale(scale); }

    /** The atlas its frames are read from. */
    protected com.zenvonia.clashofclans.assets.BuildingAtlases atlas;
    /**
     * Only stored here.
     */
    public void setAtlas(com.zenvonia.clashofclans.assets.BuildingAtlases atlas) { this.atlas = atlas; }

    public void finishState(Object state, boolean sound, boolean effect) { finishUpgrade(state, sound, effect); }

    /** Its hit points are gone: it is shown destroyed. */
    public void onEmpty(ResourceStorage s) { setDepleted(true); }

    /** Hooks for an event on its building starting and ending; a view takes the ones it needs. */
    public void onStartEvent(Building building) { }
    public void onEndEvent(Building building) { }

    public void applyEvent(Object event, boolean sound, boolean effect) { finishUpgrade(event, sound, effect); }

    /** The air defense's name for setting its title. */
    public void setShadow(ap name) { setTitle(name); }

    /**
     * setRangeSprite hands on to drawFrontFrames, which sets the circle, hidden until the next
     * selection, and its scale; subX and subY are not read.
     */
    public void setRangeSprite(p circle, int subX, int subY, float scale) { drawFrontFrames(circle, subX, subY, scale); }

    /**
     * startRevealEffect is startWarning under another name.
     */
    public void startRevealEffect(float x, float y, float scaleX, float scaleY, int count, float delay) { startWarning(x, y, scaleX, scaleY, count, delay); }
    public void setLabel(ap name) { setTitle(name); }

    /** An obstacle view's name, set with its art. */
    public void setSpriteRegion(ap name) { setTitle(name); }
    /**
     * Obstacle names set with their art end in setTitle like the others.
     */
    public void setShadowRegion(ap name) { setTitle(name); }

    /** The storage a storage view shows (its building's layer of hit points). */
    public void addLayer(ResourceStorage s) { refreshStorage(s); }
}
