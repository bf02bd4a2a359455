/*
 * Draws a builder hut as a sprite group holding a base sprite and a shadow sprite, and shows an
 * animated idle indicator on the shadow sprite while the hut's builder has no work. The
 * constructor builds the group. setupTextures, reached through setupSprites, stores region sizes,
 * places the base sprite and computes the base size. setBuilding binds the model and registers
 * this view as a listener on its storage. Each onUpdate or onTick runs updateBuildState, which
 * uses the animating flag so the indicator starts and stops only on a change of builder state.
 * reset rebuilds the group and clears that flag.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.BuildingAtlases;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.building.model.BuilderHutModel;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.game.entity.ai.BuilderAi;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.engine.scene.LayoutBox;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.scene.SceneSprite;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.engine.scene.SpriteGroup;

public class BuilderHutView extends BuildingView implements Updatable, StorageListener {

    private com.badlogic.gdx.graphics.g2d.k mainRegion;
    private com.badlogic.gdx.graphics.g2d.k shadowRegion;
    private BuilderHutModel building;
    /**
     * Holds baseSprite and then shadowSprite. draw, attachLayers, detachLayers, onEnter, onExit
     * and resetLayers all act on this group, so the two sprites are always handled together.
     */
    private SpriteGroup layerGroup;
    private SceneSprite baseSprite;
    private SceneSprite shadowSprite;
    private float regionWidth;
    private float regionHeight;
    /**
     * True from the moment drawShadow starts the indicator until the builder becomes busy. Without
     * it, updateBuildState would call drawShadow on every frame and restart the actions each time.
     */
    private boolean animating = false;

    public BuilderHutView() {
        buildingKind = com.badlogic.gdx.f.a.d.BuilderHut;
        kindAssets = AssetCache.forKind(buildingKind);
        int size = BuildingType.BuilderHut.getSize();
        initBase();
        setFootprint(size);
        setFootprintOffset(size, 24.0f, 0.0f);
        // Must run before any update, setRegions or drawShadow call, because all of these
        // dereference baseSprite and shadowSprite.
        initLayers();
    }

    public void initLayers() {
        layerGroup = new SpriteGroup();
        baseSprite = new SceneSprite();
        shadowSprite = new SceneSprite();
        layerGroup.add(baseSprite);
        layerGroup.add(shadowSprite);
    }

    @Override
    public void onUpdate(float delta) {
        updateBuildState();
        layerGroup.act(delta);
    }

    @Override
    public void onTick(float delta) {
        updateBuildState();
        layerGroup.act(delta);
    }

    @Override
    public void updateAll(float delta) {
        // Unlike onUpdate, this path never consults updateBuildState and hides the shadow sprite
        // on every call.
        super.advance(delta);
        overlay.update(delta);
        shadowSprite.setVisible(false);
        layerGroup.act(delta);
    }

    public void setupTextures(com.badlogic.gdx.graphics.g2d.p building, com.badlogic.gdx.graphics.g2d.p frontLeft,
            com.badlogic.gdx.graphics.g2d.k hutRegion, com.badlogic.gdx.graphics.g2d.p roofLeft,
            com.badlogic.gdx.graphics.g2d.k shadow, com.badlogic.gdx.graphics.g2d.p roofRight,
            com.badlogic.gdx.graphics.g2d.p frontRight, com.badlogic.gdx.graphics.g2d.p backRight,
            com.badlogic.gdx.graphics.g2d.p backLeft, com.badlogic.gdx.graphics.g2d.p backTop) {
        setAtlas(BuildingAtlases.BUILDER_HUT);
        setTitle(LocalizedStrings.builderHutTitle);
        // Must come before fitToRegion, which takes the larger of regionWidth and regionHeight and
        // the placed region's extent.
        setRegionSize(building, hutRegion);
        setBounds(3.0f, 8.0f, 70.0f, 50.0f);
        setPartRegions(building, frontLeft, null, null, null, roofRight, frontRight, backRight, backLeft);
        // Relies on initLayers having created baseSprite, so the constructor has to finish before
        // setup.
        setRegions(hutRegion, shadow);
        // Example: with regionWidth 80, regionHeight 40 and a region whose e is 60 and f is 50,
        // the base size becomes max(80, 72) = 80 by max(40, 56) = 56.
        fitToRegion(hutRegion);
        setDefaultSize();
        finishSetup();
    }

    /**
     * Only the first argument is read. A null region leaves both fields at their previous values,
     * which is 0 before the first call.
     */
    public void setRegionSize(com.badlogic.gdx.graphics.g2d.p region, com.badlogic.gdx.graphics.g2d.p unused) {
        if (region != null) {
            regionWidth = region.r();
            regionHeight = region.s();
        }
    }

    public void setRegions(com.badlogic.gdx.graphics.g2d.k region, com.badlogic.gdx.graphics.g2d.k shadow) {
        mainRegion = region;
        // mainRegion is stored even when null; layoutBase then places nothing and skips setting
        // the content size.
        if (region != null) {
            float w = region.e;
            float h = region.f;
            placeRegion(baseSprite, region, 0.0f, 0.0f, 0.5f, 0.5f);
            // The 12 and 6 offsets are the same amounts fitToRegion adds to the region's e and f.
            baseSprite.setBounds(12.0f, 6.0f, w, h);
            baseSprite.setOrigin(w / 2.0f, h / 2.0f);
        }
        shadowRegion = shadow;
    }

    public void fitToRegion(com.badlogic.gdx.graphics.g2d.k region) {
        float w = 0.0f;
        float h = 0.0f;
        if (region != null) {
            w = region.e;
            h = region.f;
        }
        setBaseSize(Math.max(regionWidth, 12.0f + w), Math.max(regionHeight, 6.0f + h));
    }

    public void setDefaultSize() {
        setInfoOffsetX(50.0f);
        setInfoHeight(100.0f);
    }

    public void bindBuilding(AddAction action, Building target) {
        // ADD_SERVER adopts the given model. ADD_SHOP creates a new hut and sets ADD_STATUS, which
        // keeps updateBuildState from showing the indicator. Any other action keeps the model that
        // is already bound.
        if (action == AddAction.ADD_SERVER) {
            building = (BuilderHutModel) target;
        } else if (action == AddAction.ADD_SHOP) {
            status = BuildingStatus.ADD_STATUS;
            building = BuildingFactory.createBuilderHut();
        }
        building.setView(this);
        registerListeners();
    }

    /**
     * Re-initialises the indicator each time it is started. Clearing the old actions first keeps
     * repeated starts from stacking them.
     */
    public void drawShadow() {
        if (shadowRegion != null) {
            shadowSprite.setPosition(60.0f, 30.0f);
            shadowSprite.setRegion(shadowRegion);
            float w = shadowRegion.r();
            float h = shadowRegion.s();
            shadowSprite.setSize(w, h);
            shadowSprite.setBaseSize(w, h);
            shadowSprite.clearActions();
            shadowSprite.addAction(createBounceAction());
            // Scale 0 and alpha 0.3 are the starting state that the new action animates from.
            shadowSprite.setScale(0.0f, 0.0f);
            shadowSprite.setRotation(0.0f);
            shadowSprite.setColor(1.0f, 1.0f, 1.0f, 0.3f);
        }
    }

    /**
     * Builds the three actions named for the rise and the three named for the fall, each taking
     * 0.8 as its last argument. It joins them with the 0.1 and 2.0 delay actions into one
     * composite, which drawShadow attaches to the shadow sprite.
     */
    public com.badlogic.gdx.f.a.a.k createBounceAction() {
        com.badlogic.gdx.f.a.a.n scaleUp = com.badlogic.gdx.f.a.a.a_2.c(0.8f, 0.8f, 0.8f);
        scaleUp.a(com.badlogic.gdx.math.b_2.f);
        com.badlogic.gdx.f.a.a.b_2 fadeIn = com.badlogic.gdx.f.a.a.a_2.d(1.0f, 0.8f);
        fadeIn.a(com.badlogic.gdx.math.b_2.f);
        com.badlogic.gdx.f.a.a.l moveUp = com.badlogic.gdx.f.a.a.a_2.c(20.0f, 0.8f);
        moveUp.a(com.badlogic.gdx.math.b_2.f);
        com.badlogic.gdx.f.a.a.n scaleDown = com.badlogic.gdx.f.a.a.a_2.c(0.0f, 0.0f, 0.8f);
        com.badlogic.gdx.f.a.a.b_2 fadeOut = com.badlogic.gdx.f.a.a.a_2.d(0.3f, 0.8f);
        fadeOut.a(com.badlogic.gdx.math.b_2.f);
        scaleDown.a(com.badlogic.gdx.math.b_2.f);
        com.badlogic.gdx.f.a.a.l moveDown = com.badlogic.gdx.f.a.a.a_2.c(-20.0f, 0.8f);
        moveDown.a(com.badlogic.gdx.math.b_2.f);
        com.badlogic.gdx.f.a.a.d firstDelay = com.badlogic.gdx.f.a.a.a_2.d(0.1f);
        com.badlogic.gdx.f.a.a.d secondDelay = com.badlogic.gdx.f.a.a.a_2.d(2.0f);
        return com.badlogic.gdx.f.a.a.a_2.b(com.badlogic.gdx.f.a.a.a_2.a(
                com.badlogic.gdx.f.a.a.a_2.b(scaleUp, moveUp, fadeIn), firstDelay,
                com.badlogic.gdx.f.a.a.a_2.b(scaleDown, moveDown, fadeOut), secondDelay));
    }

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.h batch, float alpha) {
        // A hut in BROKEN_STATUS draws nothing from its group.
        if (status == BuildingStatus.BROKEN_STATUS) {
            return;
        }
        drawLayer(batch, alpha, layerGroup, getDrawX(), getDrawY());
    }

    public void updateBuildState() {
        BuilderAi builder = building.getBuilder();
        // Show the idle indicator while the builder has nothing to do
        if (!animating && !builder.isBusy() && builder.getTask() == null && status != BuildingStatus.ADD_STATUS) {
            drawShadow();
            shadowSprite.setVisible(true);
            animating = true;
        }
        // Once the builder is busy, clearShadow stops and hides the indicator. Resetting the flag
        // lets the indicator start again the next time the builder is idle with no task.
        if (animating && building.getBuilder().isBusy()) {
            clearShadow();
            shadowSprite.setVisible(false);
            animating = false;
        }
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        updateStorage(storage);
        refreshStatus();
    }

    /**
     * Marks the hut ruined and removes the regions from both sprites, so later draws of the group
     * have nothing to render.
     */
    @Override
    public void onEmpty(ResourceStorage storage) {
        super.setRuined(true);
        shadowSprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
        baseSprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
    }

    @Override
    public void onReset() {
    }

    /**
     * Called from bindBuilding. unregisterListeners removes the listener from whatever model is
     * bound at that time, so it must be called before the model is replaced.
     */
    public void registerListeners() {
        building.getStorage().addListener(this);
    }

    @Override
    public void unregisterListeners() {
        building.getStorage().removeListener(this);
    }

    @Override
    public void playBuildEffect() {
        Building b = getBuilding();
        float x = b.getX();
        float y = b.getY();
        EffectManager.getInstance().createParticleBase(x, y, 0.0f, 0.5f, 1.5f, 1.0f, 2.0f, 0.3f, 0.6f, 3);
    }

    @Override
    public void onEnter(SceneLayer layer, SceneEvent world) {
        super.onEnter(layer, world);
        super.showOnLayer(layerGroup);
        world.setHighlighted(false);
        SoundPlayer.play(GameAssets.builderHutSelectSound);
    }

    @Override
    public void onExit(SceneLayer layer, SceneEvent world) {
        super.onExit(layer, world);
        super.hideFromLayer(layerGroup);
        world.setHighlighted(false);
    }

    @Override
    public void attachLayers() {
        attachToScene(layerGroup);
    }

    @Override
    public void detachLayers() {
        // Detaches the group and then disposes it from the scene.
        detachFromScene(layerGroup);
        disposeFromScene(layerGroup);
    }

    @Override
    public void layoutBase(LayoutBox layout, SceneSprite baseSprite, SceneSprite overlaySprite) {
        // Places the base at offset (0, 50). The content size comes from mainRegion's r() and s()
        // only when a region exists.
        placeRegion(baseSprite, mainRegion, 0.0f, 50.0f, 0.5f, 0.5f);
        overlaySprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
        if (mainRegion != null) {
            layout.setContentSize(mainRegion.r(), mainRegion.s());
        }
    }

    @Override
    public void layoutOverlay(LayoutBox layout, SceneSprite baseSprite, SceneSprite overlaySprite) {
    }

    /**
     * Order matters: base reset first, then the flag is cleared and the group rebuilt, and
     * clearShadow runs last to drop any indicator actions on the new group.
     */
    @Override
    public void reset() {
        super.reset();
        resetState();
        resetLayers();
        refreshShadow();
    }

    public void resetState() {
        animating = false;
    }

    public void resetLayers() {
        super.hideFromLayer(layerGroup);
        super.detachFromScene(layerGroup);
        super.resetActor(layerGroup);
        // The sprites are re-added in the same order initLayers used.
        layerGroup.clear();
        layerGroup.add(baseSprite);
        layerGroup.add(shadowSprite);
    }

    public void refreshShadow() {
        clearShadow();
    }

    public void clearShadow() {
        if (shadowSprite != null) {
            shadowSprite.clearActions();
            shadowSprite.setVisible(false);
        }
    }

    @Override
    public com.badlogic.gdx.utils.ap getRenderBuffer() {
        // Returns the same drawList on every call after refilling it with drawItem.
        drawList.b(0);
        drawList.a(drawItem);
        return drawList;
    }

    @Override
    public Building getBuilding() {
        return building;
    }

    @Override
    public BuildingType getType() {
        return BuildingType.BuilderHut;
    }

	/**
	 * Forwards all ten arguments unchanged to setupTextures.
	 */
	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k r2, com.badlogic.gdx.graphics.g2d.p r3, com.badlogic.gdx.graphics.g2d.k r4, com.badlogic.gdx.graphics.g2d.p r5, com.badlogic.gdx.graphics.g2d.p r6, com.badlogic.gdx.graphics.g2d.p r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9) { setupTextures(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9); }
	/**
	 * Binding first means the model and storage listener exist before the superclass's setBuilding
	 * runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { bindBuilding(a, b); super.setBuilding(a, b); }
}
