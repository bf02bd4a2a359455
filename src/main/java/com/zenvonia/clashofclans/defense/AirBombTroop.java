/*
 * Shows an air bomb trap on the map and runs its launch and explosion. setBuilding binds the view
 * to a trap model, either the one the server gives or a new one for the shop, and registers the
 * view as that trap's storage and building listener. setupSprites must come after setBuilding,
 * because init reads the trap's tile size and scale. When the trap fires, onHit hides the bomb
 * sprite and starts a flight effect toward the target, and onFlightUpdate spawns the explosion and
 * queues this view for removal. The angle field carries the target building's height from onHit to
 * onFlightUpdate, and update() resets it and the sprite for reuse.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingEventListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.model.building.trap.TrapData;
import com.zenvonia.clashofclans.model.building.trap.TrapFactory;
import com.zenvonia.clashofclans.model.building.trap.TrapKind;
import com.zenvonia.clashofclans.model.entity.MapEntity;
import com.zenvonia.clashofclans.render.DrawLayer;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.ui.widgets.SpriteActor;

import java.util.List;

public class AirBombTroop extends TroopVisual implements Updatable, BuildingEventListener, StorageListener {
    public static Anchor defaultAlignment;
    private k image;
    private SpriteActor display;
    /**
     * The trap model this view draws and listens to; it stays null until attachTarget runs, and
     * init, registerListeners and unregisterListeners all dereference it.
     */
    private TrapData target;
    /**
     * Despite its name, this holds the target building's height from assets.getBuildingHeight, or
     * 0 when the bomb has no target building; onFlightUpdate uses it as the explosion's start
     * height and adds it to the screen y.
     */
    private float angle;

    public AirBombTroop() {
        // The TroopVisual constructor runs first and builds the four-actor effects group, so
        // display is still null during it; createDisplay below must run before any update or draw
        // touches display.
        super(BuildingType.AirBomb.getCode());
        this.angle = 0.0F;
        category = com.badlogic.gdx.f.a.d.Traps;
        categoryInfo = AssetCache.get(category);
        applyCategory();
        createDisplay();
        trapType = TrapType.AIRBOMB;
        armed = true;
    }

    public void createDisplay() {
        display = new SpriteActor();
    }

    @Override
    public void updateBody(float delta) {
        updateEffects(delta);
        display.a(delta);
    }

    @Override
    public void updateWorking(float delta) {
        updateEffects(delta);
        display.a(delta);
    }

    /**
     * Unlike the other two update phases, this one calls updateCompleted instead of updateEffects,
     * so the effects group is not advanced here.
     */
    @Override
    public void updateFinished(float delta) {
        updateCompleted();
        display.a(delta);
    }

    /**
     * Requires attachTarget first. pitch is the trap level's tile size and is used for both subX
     * and subY, so a 3-tile trap puts the frame corner at (3 × 23.6525, 3 × 16.734) = (70.9575,
     * 50.202); the frame scale is scalePercent / 100 × 0.149, e.g. 100 gives 0.149.
     */
    public void init(p baseTexture, k bom, p topPng) {
        setTitle(LocalizedStrings.airBomb);
        c(9.0F, 7.0F, 30.0F, 21.0F);
        setTextures(null, baseTexture, null, null, null, null, null, null, null);
        int pitch = target.getLevelData().getTileSize();
        drawFrontFrames(topPng, pitch, pitch, target.getProperties().getScalePercent() / 100.0F * 0.149F);
        setImage(bom);
        setSizeFromImage(bom);
        updateLayout();
        initStats();
        onSelected();
    }

    /**
     * A null region is stored in image but leaves display untouched; a non-null one is applied
     * with 0.5, 0.5 and then half of t.r() and t.s() are passed to display.e.
     */
    public void setImage(k t) {
        image = t;
        if (t != null) {
            applyTexture(display, t, 0.0F, 0.0F, 0.5F, 0.5F);
            display.a(10.0F, 12.0F);
            display.e(t.r() * 0.5F, t.s() * 0.5F);
        }
    }

    public void setSizeFromImage(k t) {
        float w = 0.0F;
        float h = 0.0F;
        if (t != null) {
            w = t.e;
            h = t.f;
        }

        // Each side is floored at 47.305, which is two tiles of the 23.6525 x step used in
        // drawFrontFrames; a null region therefore gives 47.305 × 47.305.
        c(Math.max(47.305F, w), Math.max(47.305F, h));
    }

    public void initStats() {
        q(30.0F);
        s(70.0F);
    }

    /**
     * ADD_SERVER adopts the given entity as a TrapData, while ADD_SHOP marks the view ADD_STATUS
     * and creates a new AirBomb trap; any other action keeps the previous target, which must then
     * already be non-null for setOwner.
     */
    public void attachTarget(AddAction action, MapEntity entity) {
        if (action == AddAction.ADD_SERVER) {
            this.target = (TrapData) entity;
        } else if (action == AddAction.ADD_SHOP) {
            status = BuildingStatus.ADD_STATUS;
            this.target = TrapFactory.create(TrapKind.AirBomb);
        }

        this.target.setOwner(this);
        registerListeners();
    }

    @Override
    public void draw(h batch, float parentAlpha) {
        drawActor(batch, parentAlpha, display, i(), j());
    }

    @Override
    public void playSpawnEffect() {
        // This local shadows the field but holds the same trap through getTarget; the dust is
        // spawned at its tile position.
        MapEntity target = getTarget();
        float x = target.getX();
        float y = target.getY();
        float delay = 0.0F;
        float duration = 0.5F;
        float minScaleStart = 1.5F;
        float maxScaleStart = 1.0F;
        float minScaleEnd = 2.0F;
        float maxScaleEnd = 0.2F;
        float startSpeed = 0.4F;
        int count = 5;
        EffectManager.getInstance().addDust(x, y, delay, duration, minScaleStart, maxScaleStart, minScaleEnd, maxScaleEnd, startSpeed, count);
    }

    public void registerListeners() {
        // The casts pick the addListener overload for each interface; without them the call would
        // be ambiguous, since this class implements both.
        target.addListener((StorageListener) this);
        target.addListener((BuildingEventListener) this);
    }

    @Override
    public void unregisterListeners() {
        target.removeListener((StorageListener) this);
        target.removeListener((BuildingEventListener) this);
    }

    @Override
    public void onHit(TrapData bomb) {
        // Flight time in seconds, e.g. 800 ms gives 0.8.
        float time = bomb.getProperties().getFlightMillis() / 1000.0F;
        // The launch point sums display's and this actor's i()/j() values and adds half of
        // display.B() to the second; IsoMath then converts the pair to tile coordinates.
        float nx = display.i() + i();
        float ny = display.j() + j();
        ny += 0.5F * display.B();
        float sx = IsoMath.screenToTileX(nx, ny);
        float sy = IsoMath.screenToTileY(nx, ny);
        float ex = bomb.getTargetX();
        float ey = bomb.getTargetY();
        // The building height is kept in angle so that onFlightUpdate can raise the explosion by
        // the same amount.
        StorageDefinition target = bomb.getTargetBuilding();
        if (target != null) {
            this.angle = assets.getBuildingHeight(target.getType());
        } else {
            this.angle = 0.0F;
        }

        EffectManager.getInstance().addAirBombFlight(sx, sy, 0.0F, ex, ey, this.angle, time, 0.0F, bomb);
        // Once launched, display and overlay are both given null regions, and overlay is skipped
        // when it is absent.
        display.a((k) null);
        if (overlay != null) {
            overlay.a(null, null);
        }

        SoundPlayer.playSound(assets.airBombLaunchSound);
    }

    public void releaseTarget() {
        if (target != null) {
            target.setOwner(null);
        }

        // The trap's back-reference is cleared first, and then this view is queued in the world's
        // removed objects; a null target is still queued.
        game.getWorld().getRemovedObjects().a((Object) this);
    }

    @Override
    public void onFlightUpdate(TrapData bomb, List<StorageDefinition> touched) {
        float localX = bomb.getTargetX();
        float localY = bomb.getTargetY();
        float startAngle = this.angle;
        float nx = IsoMath.tileToScreenX(localX, localY);
        // The explosion's screen y is the target tile's screen y raised by the stored height, e.g.
        // tile y 200 with height 40 gives 240.
        float ny = IsoMath.tileToScreenY(localX, localY) + this.angle;
        EffectManager manager = EffectManager.getInstance();
        manager.addExplosion(assets.explosionRegion, localX, localY, startAngle, nx, ny, 3.5F, 0.08F, DrawLayer.SKY_ROLE_OVER_LOW);
        // The particles and the flash are added only at HIGH_QUALITY; the explosion itself is
        // spawned at every quality.
        if (game.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
            manager.addParticles(1, localX, localY, startAngle - 10.0F, 8, 0.1F, 0.5F, 20.0F, 70.0F, 2.5F, 3.5F, 1.0F, 1.5F, 0.8F, 0.0F, 1.0F);
            manager.addFlash(nx, ny, 1.6F, 2.2F, 1.0F, 0.0F, 0.3F);
        }

        // releaseTarget runs after the effects are spawned; they only use the bomb's coordinates
        // and the stored height, not this view's target.
        releaseTarget();
        SoundPlayer.playCoin(assets.airBombExplodeSound);
    }

    @Override
    public ap getPool() {
        return pool;
    }

    @Override
    public void onStartEvent(Building building) {
    }

    @Override
    public void onEndEvent(Building building) {
    }

    @Override
    public void onEnter(SceneLayer parent, SceneEvent event) {
        // super.onEnter already starts the effects group's show sequence; this also passes display
        // through enterActor and plays the selection sound, which onExit does not.
        super.onEnter(parent, event);
        super.enterActor(display);
        display.a(10.0F, 12.0F);
        event.b(false);
        SoundPlayer.playSound(assets.airBombSelectSound);
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onExit(SceneLayer parent, SceneEvent event) {
        super.onExit(parent, event);
        super.exitActor(display);
        display.a(10.0F, 12.0F);
        event.b(false);
    }

    @Override
    public void showFrames() {
        showActor(display);
    }

    @Override
    public void hideFrames() {
        hideActor(display);
        detachActor(display);
    }

    @Override
    public void drawCustom(ActorGroup effects, SpriteActor actor, SpriteActor invisibleActor) {
        // When image is null, actor gets a null image, invisibleActor is still cleared, and
        // effects.c is skipped.
        applyTexture(actor, image, 0.0F, 70.0F, 0.5F, 0.5F);
        invisibleActor.a((k) null);
        if (image != null) {
            effects.c(image.r() + 6.0F, 20.0F + image.s());
        }
    }

    @Override
    public void onCustomEnd(ActorGroup effects, SpriteActor actor, SpriteActor invisibleActor) {
    }

    /**
     * Runs TroopVisual's resetEffects, then restores angle 0 and armed true as the constructor set
     * them, and resets display.
     */
    @Override
    public void update() {
        super.update();
        resetState();
        initDisplay();
    }

    public void resetState() {
        angle = 0.0F;
        armed = true;
    }

    /**
     * Order on display: exitActor, hideActor, resetActor, then d() and the same (10, 12) that
     * onEnter and onExit pass.
     */
    public void initDisplay() {
        super.exitActor(display);
        super.hideActor(display);
        super.resetActor(display);
        display.d();
        display.a(10.0F, 12.0F);
    }

    @Override
    public MapEntity getTarget() {
        return target;
    }

    @Override
    public BuildingType getType() {
        return BuildingType.AirBomb;
    }

    @Override
    public void onDestroy() {
    }

    static {
        defaultAlignment = Anchor.RIGHT_BOTTOM;
    }

	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.k r1, com.badlogic.gdx.graphics.g2d.p r2) { init(r0, r1, r2); }
	/**
	 * attachTarget runs before super.setBuilding, so target is set by the time setupSprites calls
	 * init.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { attachTarget(a, (MapEntity) (Object) b); super.setBuilding(a, b); }
}
