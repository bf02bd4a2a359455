/*
 * Presents one map obstacle, such as a tree, stone or boxes, as a building view that can be
 * selected, timed and cleared. setBuilding binds the Obstacle model and registers this view with
 * its task, and setupSprites then picks regions, offsets and a base height per type. Task events
 * flip the shared growing flag, which decides whether the progress bar is updated, drawn and given
 * a raised depth. Selection restarts an idle animation and plays a per-type sound, and harvest
 * sends the finish command and spawns coins and text. Call setBuilding before setupSprites,
 * because updateBounds reads the bound building's data.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.c;
import com.badlogic.gdx.f.a.a.f;
import com.badlogic.gdx.f.a.a.i;
import com.badlogic.gdx.f.a.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ArmyGroup;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.enummap.CommandFactory;
import com.zenvonia.clashofclans.enummap.SelectionPicker;
import com.zenvonia.clashofclans.model.entity.Entity;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;
import com.zenvonia.clashofclans.model.progress.Progress;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.Decorable;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleFactory;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class ObstacleDecoration extends BuildingView implements Updatable, ObstacleListener<ObstacleBody<?>>, Decorable {

    /**
     * Set only by setBuilding, either taken from the server entity or built fresh by
     * ObstacleFactory; most other methods dereference it without a null check.
     */
    private Obstacle building;

    /**
     * Read by updateEffects, renderGlow and renderOverlay, so the progress bar is refreshed and
     * drawn only while this is true.
     */
    private boolean growing = false;

    /**
     * Per-type depth from setTypeRegions: resetLayout and stopGrowing use it as is, and
     * startGrowing adds 30 to it.
     */
    private int baseHeight;

    /**
     * Filled from the frame in readTextureSize, then used for the effect group's bounds and origin
     * and as a lower bound in updateBounds.
     */
    private float textureWidth;
    private float textureHeight;
    /**
     * Offsets and insets are written together by setBounds; the offsets place the effect group,
     * and the insets go to setInsets in setupSprites.
     */
    private float offsetX;
    private float offsetY;
    private float insetLeft;
    private float insetTop;
    private float insetRight;
    private float insetBottom;

    /**
     * effectGroup carries the frame texture and the idle action and is drawn by renderBase;
     * actorGroup holds at most one attached actor.
     */
    private Actor effectGroup;
    private ActorGroup actorGroup;

    private p shadowRegion;
    private p spriteRegion;

    /**
     * Defaults to Tree until setTypeRegions replaces it, so the selection sound before setup is
     * the tree one.
     */
    private BuildingType type;

    @Override
    public Building getActor() {
        return getBuilding();
    }

    /**
     * initGroups must run here, because act, updateEffects and updateAndRender use both groups
     * without null checks.
     */
    public ObstacleDecoration() {
        layerType = com.badlogic.gdx.f.a.d.Obstacles;
        layerRegion = AssetCache.getKindRegion(layerType);
        initTextures();
        setLayer(2);
        initGroups();
        type = BuildingType.Tree;
    }

    public void initGroups() {
        effectGroup = new Actor();
        actorGroup = new ActorGroup();
    }

    @Override
    public void updateEffects(float delta) {
        // Unlike act, this refreshes the progress text and fill each tick, but only while a task
        // is running.
        actorGroup.act(delta);
        if(growing) {
            updateProgressBar();
        }
        effectGroup.act(delta);
    }

    @Override
    public void act(float delta) {
        actorGroup.act(delta);
        effectGroup.act(delta);
    }

    @Override
    public void updateLate(float delta) {
        refreshLayout();
        effectGroup.act(delta);
    }

    /**
     * Order matters: setTypeRegions fills the offsets, insets and regions that the later calls
     * read, and readTextureSize must run before applyShadow and updateBounds, which use the
     * texture size.
     */
    public void setupSprites(p smallSprite, p largeSprite, p largeShadow, p smallShadow, k frame,
            p img, p overlay, BuildingType type) {
        setTypeRegions(type, largeShadow, smallShadow, smallSprite, largeSprite);
        readTextureSize(frame);
        // These are the inset fields just set by the type switch, not constructor defaults.
        setInsets(insetLeft, insetTop, insetRight, insetBottom);
        setupBaseSprites(spriteRegion, shadowRegion, img, overlay, null, null, null, null, null);
        applyShadow(frame);
        updateBounds();
        scaleEffect();
        resetLayout();
    }

    public void scaleEffect() {
        if(progressBar != null) {
            progressBar.setScale(1.5F);
        }
    }

    // Smaller obstacles use the small regions, bigger ones the large regions
    public void setTypeRegions(BuildingType type, p largeShadow, p smallShadow, p smallSprite,
            p largeSprite) {
        this.type = type;

        switch(type) {
            case Flower:
                setSpriteRegion(LocalizedStrings.flowerRegion);
                setShadowRegion(LocalizedStrings.flowerRegion);
                // Arguments are offsetX, offsetY, insetLeft, insetTop, insetRight, insetBottom, in
                // that order.
                setBounds(27, 27, 25, 17, 50, 35);
                setShadowRegion(smallShadow);
                setSpriteRegion(smallSprite);
                baseHeight = 40;
                break;
            case Tree:
                setSpriteRegion(LocalizedStrings.treeRegion);
                setShadowRegion(LocalizedStrings.treeRegion);
                setBounds(10, 30, 18, 15, 60, 42);
                setShadowRegion(smallShadow);
                setSpriteRegion(smallSprite);
                baseHeight = 75;
                break;
            case AppleBasket:
                setSpriteRegion(LocalizedStrings.appleBasketRegion);
                setShadowRegion(LocalizedStrings.appleBasketRegion);
                setBounds(34, 25, 23, 18, 45, 32);
                setShadowRegion(smallShadow);
                setSpriteRegion(smallSprite);
                baseHeight = 40;
                break;
            case AppleCart:
                setSpriteRegion(LocalizedStrings.appleCartRegion);
                setShadowRegion(LocalizedStrings.appleCartRegion);
                setBounds(45, 33, 28, 22, 70, 49);
                setShadowRegion(largeShadow);
                setSpriteRegion(largeSprite);
                baseHeight = 60;
                break;
            case Boxes:
                setSpriteRegion(LocalizedStrings.boxesRegion);
                setShadowRegion(LocalizedStrings.boxesRegion);
                setBounds(48, 33, 30, 19, 80, 56);
                setShadowRegion(largeShadow);
                setSpriteRegion(largeSprite);
                baseHeight = 65;
                break;
            case Buckets:
                setSpriteRegion(LocalizedStrings.bucketsRegion);
                setShadowRegion(LocalizedStrings.bucketsRegion);
                setBounds(47, 30, 27, 20, 75, 54);
                setShadowRegion(largeShadow);
                setSpriteRegion(largeSprite);
                baseHeight = 65;
                break;
            case Mushroom:
                setSpriteRegion(LocalizedStrings.mushroomRegion);
                setShadowRegion(LocalizedStrings.mushroomRegion);
                setBounds(38, 30, 28, 20, 40, 28);
                setShadowRegion(smallShadow);
                setSpriteRegion(smallSprite);
                baseHeight = 35;
                break;
            case Stump:
                setSpriteRegion(LocalizedStrings.stumpRegion);
                setShadowRegion(LocalizedStrings.stumpRegion);
                setBounds(32, 25, 23, 20, 40, 28);
                setShadowRegion(smallShadow);
                setSpriteRegion(smallSprite);
                baseHeight = 30;
                break;
            case Stone:
                setSpriteRegion(LocalizedStrings.stoneRegion);
                setShadowRegion(LocalizedStrings.stoneRegion);
                setBounds(20, 25, 17, 16, 85, 60);
                setShadowRegion(largeShadow);
                setSpriteRegion(largeSprite);
                baseHeight = 70;
                break;
            default:
                throw new AssertionError(type);
        }
    }

    public void setBounds(float offsetX, float offsetY, float insetLeft, float insetTop,
            float insetRight, float insetBottom) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;
    }

    public void setTint(ap color) {
        tint.b(0);
        tint.a(color);
    }

    @Override
    public ap getTint() {
        return tint;
    }

    public void setShadowRegion(p region) {
        shadowRegion = region;
    }

    public void setSpriteRegion(p region) {
        spriteRegion = region;
    }

    /**
     * ADD_SERVER casts the given entity to Obstacle, while ADD_SHOP builds a new one and marks the
     * view as being added. Any other role leaves the field as it was, so the setOwner and listener
     * calls below then act on that earlier value.
     */
    public void setBuilding(BuildingType type, AddAction role, Building target) {
        if(role == AddAction.ADD_SERVER) {
            building = (Obstacle)target;
        } else if(role == AddAction.ADD_SHOP) {
            status = BuildingStatus.ADD_STATUS;
            building = ObstacleFactory.create(type);
        }
        building.setOwner(this);
        registerListeners();
    }

    public void readTextureSize(p region) {
        if (region != null) {
            textureWidth = region.r();
            textureHeight = region.s();
        }
    }

    public void applyShadow(k frame) {
        if (frame != null) {
            // Uses the same frame that readTextureSize measured, so the bounds and the centred
            // origin below match the texture.
            applyTexture(effectGroup, frame, 0.0F, 0.0F, 0.50F, 0.50F);
            effectGroup.setBounds(offsetX, offsetY, textureWidth, textureHeight);
            effectGroup.setOrigin(textureWidth / 2.0F, textureHeight / 2.0F);
        }
    }

    /**
     * The size is the larger of the footprint and the texture reach. With a count of 2, the
     * footprint is 94.61 by 33.468; for a Tree with texture width 50, the reach is 50 + 10 = 60,
     * so the width becomes 94.61.
     */
    public void updateBounds() {
        float oWidth = building.getData().getCount() * 47.305F;
        float oHeight = building.getData().getCount() * 16.734F;
        setSize(Math.max(oWidth, textureWidth + offsetX), Math.max(oHeight, textureHeight + offsetY));
    }

    /**
     * Restores the resting depth and offset 80; stopGrowing applies the same pair.
     */
    public void resetLayout() {
        setDepth(baseHeight);
        setOffset(80.0F);
    }

    /**
     * The task is refreshed before the start command is sent for this obstacle's id, using the
     * current player.
     */
    public void showInfo() {
        building.getTask().refresh();
        Building actor = getBuilding();
        game.execute(CommandFactory.startTraining(game.getProfile().getPlayer(), actor.getId()));
    }

    @Override
    public void highlightChildren() {
        // Only an ArmyGroup result is processed; null or any other group type does nothing.
        ActorGroup child = SelectionPicker.getInstance().pick(game, game.getBattleState(), this, layer, true);
        if(child != null && child instanceof ArmyGroup) {
            ArmyGroup panel = (ArmyGroup)child;
            for (int i = 0; i < panel.getItems().b; i++) {
                com.badlogic.gdx.f.a.b_2 actor = (com.badlogic.gdx.f.a.b_2) panel.getItems().a(i);
                // Only ActionPanel items are restyled and shown, and other items in the panel are
                // left as they are.
                if (actor instanceof ActionPanel) {
                    final ActionPanel group = (ActionPanel)actor;
                    actor.f(5.0F);
                    actor.b(1.0F, 1.0F, 1.0F, 1.0F);
                    actor.f(0.9F, 0.9F);
                    actor.a(com.badlogic.gdx.f.a.n.enabled);
                    group.show();
                }
            }
        }
    }

    public void collectIfReady() {
        // The growing state is cleared before the finish command runs, so the bar hides even if
        // the command triggers further task events.
        if (building.getTask().isReady()) {
            stopGrowing();
            game.execute(CommandFactory.finishTraining(game.getProfile().getPlayer(), building.getId()));
        }
    }

    /**
     * Depth and offset both rise by 30, for example from 75 to 105 for a Tree, while the bar is
     * visible; stopGrowing puts them back.
     */
    public void startGrowing() {
        growing = true;
        if (progressBar != null) {
            progressBar.setVisible(true);
        }
        if (progressBar != null) {
            progressBar.setActive(true);
        }
        setDepth(baseHeight + 30.0F);
        setOffset(baseHeight + 30.0F);
    }

    public void stopGrowing() {
        if (progressBar != null) {
            progressBar.setVisible(false);
        }
        growing = false;
        setDepth(baseHeight);
        setOffset(80.0F);
    }

    public boolean hasChildren() {
        return actorGroup.getChildren().b > 0;
    }

    /**
     * Clearing first means the group only ever holds the newest actor.
     */
    public void attachActor(com.badlogic.gdx.f.a.a_2 actor) {
        if (actorGroup != null) {
            actorGroup.clear();
            actorGroup.add(actor);
        }
    }

    @Override
    public void updateAndRender(h batch, float parentAlpha) {
        // Both passes get the same product, for example 0.8 times 0.5 gives 0.4, so a change in
        // the group's colour value fades shade and base together.
        float actorAlpha = actorGroup.getColor().s;
        renderShade(batch, parentAlpha * actorAlpha);
        renderBase(batch, actorAlpha * parentAlpha);
    }

    @Override
    public void renderBase(h batch, float parentAlpha) {
        renderActor(batch, parentAlpha, effectGroup, getX(), getY());
    }

    @Override
    public void renderGlow(h batch, float parentAlpha) {
        // Nothing is drawn at zero or negative alpha; otherwise the bar is moved to the view's
        // position each frame before drawing.
        if(parentAlpha <= 0)
            return;

        float oX = getX();
        float oY = getY();

        if (growing && progressBar != null) {
            progressBar.setPosition(oX, oY);
            progressBar.draw(batch, parentAlpha);
        }
    }

    @Override
    public void renderOverlay(h batch, float parentAlpha) {
        // Mirrors renderGlow but draws the bar's overlay pass, so both layers stay aligned at the
        // same position.
        if(parentAlpha <= 0)
            return;

        float oX = getX();
        float oY = getY();

        if (growing && progressBar != null) {
            progressBar.setPosition(oX, oY);
            progressBar.drawOverlay(batch, parentAlpha);
        }
    }

    public void updateProgressBar() {
        if(progressBar != null) {
            Progress progress = building.getTask().getProgress();
            // The fill is the fraction done, for example 30 of 120 gives 0.25, and the label shows
            // the remaining time.
            float percent = (float)progress.getCurrent() / progress.getTotal();
            progressBar.setText(TimeFormatter.formatDuration(progress.getRemaining(), true));
            progressBar.setProgress(percent);
        }
    }

    // Endless pulse of color, scale and a small vertical bounce
    @Override
    public i createIdleAction() {
        // Each pair uses mirrored values (grey and back over 0.65, offsets of +6 and -6, scale 1.2
        // then 1), so each cycle ends where it began and repeating does not drift.
        final c show = a_2.a(AssetCache.colorGrey, 0.65F);
        final c hide = a_2.a(com.badlogic.gdx.graphics.b_2.b, 0.65F);

        final f up = a_2.b(0.0f, 6.0F, 0.1F);
        final f down = a_2.b(0.0f, -6.0F, 0.1F);

        final n grow = a_2.c(1.2f, 1.2f, 0.1F);
        final n shrink = a_2.c(1, 1, 0.1F);

        final i doShow = a_2.b(a_2.a(show, hide));
        final i doIdle = a_2.a(grow, shrink);
        final i doUpDown = a_2.a(up, down);

        final i idle = a_2.b(doShow, doIdle, doUpDown);
        idle.a();

        return idle;
    }

    @Override
    public void onActivated() {
        super.onActivated();
        if(building.getTask().isActive()) {
            growing = true;
            startGrowing();
            highlightChildren();
        } else {
            growing = false;
        }
    }

    @Override
    public void onReadyChanged(ObstacleBody<?> spell) {
        startGrowing();
        highlightChildren();
    }

    @Override
    public void onStatusEnded(ObstacleBody<?> spell) {
        stopGrowing();
    }

    @Override
    public void onStatusReset(ObstacleBody<?> spell) {
        stopGrowing();
    }

    /**
     * Registers with both the task and the obstacle; unregisterListeners must remove the same two
     * so no events reach a discarded view.
     */
    public void registerListeners() {
        building.getTask().addListener(this);
        building.addObserver(this);
    }

    @Override
    public void unregisterListeners() {
        building.getTask().removeListener(this);
        building.removeObserver(this);
    }

    @Override
    public void onHarvestStart(Building building) {
    }

    @Override
    public void harvest(Building target) {
        // The removal is done here: the server is told, as collectIfReady tells it.
        game.execute(CommandFactory.finishTraining(game.getProfile().getPlayer(), building.getId()));
        // The overlay is attached to this view before the effects, so onDeselect, which checks the
        // overlay owner, treats this obstacle as its owner.
        game.getScreenHub().getOverlayLayer().attachTo(this);
        int parts = building.getData().getCount();
        // Adding count × 23.6525, half the 47.305 tile width, centres x on the footprint; with
        // count 2, xPos is the screen x plus 47.305, width is 94.61, and initX lands back on the
        // screen x.
        float xPos = IsoMath.buildingToScreenX(building) + parts * 23.6525F;
        float yPos = 16.734F * parts + IsoMath.buildingToScreenY(building);
        float width = 47.305F * parts;

        // The reward count comes from the obstacle's level, and at zero no coins, text or sound
        // appear.
        int coins = building.getLevel();
        if(coins > 0) {
            float initX = xPos - 0.5F * width;
            float initY = 40.0F + yPos;
            EffectManager.getInstance().spawnCoins(width, xPos, yPos, initX, initY, coins);
            ap color = TextTemplates.fillLabelCount(LocalizedStrings.harvestTemplate, tint, coins);
            game.getScreenHub().getBattleLayer().addText(color);
            SoundPlayer.playSound(assets.font94);
        }
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onEnterState(SceneLayer state, SceneEvent transition) {
        super.onEnterState(state, transition);
        // The transition is explicitly left unconsumed after the parent handles it.
        transition.setConsumed(false);

        // The group is cleared before the idle action is added, so repeated selection never stacks
        // idle actions.
        if(effectGroup != null) {
            effectGroup.clear();
            effectGroup.addAction(createIdleAction());
        }

        // Each of the nine types handled in setTypeRegions has its own selection sound; any other
        // type plays none.
        if(type == BuildingType.Tree) {
            SoundPlayer.playSound(assets.font56);
        } else if(type == BuildingType.Boxes) {
            SoundPlayer.playSound(assets.boxSelectSound);
        } else if(type == BuildingType.Stone) {
            SoundPlayer.playSound(assets.font59);
        } else if(type == BuildingType.Mushroom) {
            SoundPlayer.playSound(assets.font58);
        } else if(type == BuildingType.Flower) {
            SoundPlayer.playSound(assets.flowerSelectSound);
        } else if(type == BuildingType.AppleBasket) {
            SoundPlayer.playSound(assets.appleBasketSelectSound);
        } else if(type == BuildingType.AppleCart) {
            SoundPlayer.playSound(assets.appleCartSelectSound);
        } else if(type == BuildingType.Buckets) {
            SoundPlayer.playSound(assets.brucketSelectSound);
        } else if(type == BuildingType.Stump) {
            SoundPlayer.playSound(assets.font93);
        }
    }

    @Override
    public void onExitState(SceneLayer state, SceneEvent transition) {
        super.onExitState(state, transition);
        transition.setConsumed(false);
        // Stops the idle action and undoes any colour or scale it left mid-cycle.
        resetAnimations();
    }

    @Override
    public void beginDraw() {
        begin(effectGroup);
    }

    @Override
    public void endDraw() {
        // The group's drawing is ended before it is flushed.
        end(effectGroup);
        flush(effectGroup);
    }

    @Override
    public void update() {
        super.update();
        // Only the flag is cleared here; bar visibility, depth and offset stay as they were until
        // stopGrowing runs.
        resetGrowing();
        resetAnimations();
    }

    public void resetGrowing() {
        growing = false;
    }

    // Only deselect when the overlay currently belongs to this obstacle
    @Override
    public void onDeselect() {
        if (game != null) {
            ScreenHub hub = game.getScreenHub();
            if (hub != null) {
                ActorSkin actor = hub.getOverlayLayer();
                // Each null along the chain, or an overlay owned by another view, skips
                // deselection without error.
                if (actor != null && actor.getOwner() == this) {
                    super.onDeselect();
                }
            }
        }
    }

    public void resetAnimations() {
        if(effectGroup != null) {
            effectGroup.clear();
            // Reset to opaque white and unit scale, because clearing actions alone would leave
            // whatever colour and scale the idle action had reached.
            effectGroup.setColor(1, 1, 1, 1);
            effectGroup.setScale(1, 1);
        }

        if(actorGroup != null) {
            actorGroup.clear();
        }
    }

    public Obstacle getBuilding() {
        return building;
    }

    @Override
    public BuildingType getType() {
        return type;
    }
}
