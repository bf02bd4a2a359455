/*
 * Draws and animates an air defense building on the map by pairing a DefenseBuilding model with a
 * turret actor layered over the base sprite. setBuilding binds the model and registers this view
 * on the model, turret state and power; their callbacks then reset bounds, swap the level sprite
 * or dim the view. setLevelSprite picks a sprite from a level-indexed array, places it on the
 * turret and resizes the view through updateSize. fireProjectile and fireBeam spawn launch and
 * impact effects picked by building level, adding bursts and sparks only at high graphics quality.
 * The turret joins the scene in onEnter and leaves it in onExit and clearTurret.
 */
package com.zenvonia.clashofclans.defense;

import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.p;
import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.scene.MoveAction;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.combat.ShotInfo;
import com.zenvonia.clashofclans.model.combat.ShotListener;
import com.zenvonia.clashofclans.model.combat.ShotTarget;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.building.BuildingSize;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.definition.entity.DefenseBuilding;
import com.zenvonia.clashofclans.model.definition.entity.BuildingFactory;
import com.zenvonia.clashofclans.model.attack.AttackEvent;
import com.zenvonia.clashofclans.model.attack.AttackListener;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class AirDefenseView extends TroopVisual
        implements Updatable, ShotListener, StorageListener, AttackListener {
    /**
     * Model this view renders; set in setBuilding and read by most methods, so setBuilding has to
     * run before layoutSprites, the firing methods or any listener callback.
     */
    private DefenseBuilding building;
    /**
     * Base sprite size from setBaseSprite; updateSize uses it as the lower bound for the view
     * size.
     */
    private float baseWidth;
    private float baseHeight;
    /**
     * Turret sprites indexed by building level; index 1 is also the one shown for a building just
     * placed from the shop.
     */
    private k[] levelSprites;
    /**
     * Child actor showing the current level sprite, kept at offset (32, 20) whenever it is added,
     * removed or cleared.
     */
    private Actor turret;
    /**
     * Size of the level sprite last placed, taken from its r() and s() in setLevelSprite.
     */
    private float levelWidth;

    @Override
    public Building getView() {
        return getBuilding();
    }

    private float levelHeight;


    /**
     * Uses the AirDefense id for the super call, building id, anchor and state; sprites for the
     * turret are applied later through layoutSprites.
     */
    public AirDefenseView() {
        super(BuildingType.AirDefense.getId());
        this.kind = d.AirDefense;
        this.kindRegion = AssetCache.getKindRegion(this.kind);
        int buildingId = BuildingType.AirDefense.getId();
        initSprites();
        initFrames();
        this.setBuildingId(buildingId);
        this.setAnchor(buildingId, 44.0f, -5.0f);
        this.setStateId(buildingId);
        this.initTurret();
    }

    public void initTurret() {
        this.turret = new Actor();
    }

    /**
     * refreshTarget runs only while the dirty flag is set, so the model's visual is re-added on
     * every frame until it is cleared.
     */
    @Override
    public void update(float dt) {
        this.updateEffects(dt);
        if (this.dirty)
            this.refreshTarget();
        this.turret.act(dt);
    }

    /**
     * Same as update but without the dirty-driven target refresh.
     */
    @Override
    public void updateAnimation(float dt) {
        this.updateEffects(dt);
        this.turret.act(dt);
    }

    /**
     * Advances the base and the animator before the turret, so the turret acts after its parent
     * has moved.
     */
    @Override
    public void step(float dt) {
        super.advance(dt);
        this.animator.advance(dt);
        this.turret.act(dt);
    }

    /**
     * Applies the sprite set in a fixed order: shadow, level array, base size, hitbox, regions,
     * front frames, level sprite, bounds, then selection. setLevelSprites and setBaseSprite must
     * come before applyLevel, since the turret sprite is chosen from that array and updateSize
     * compares it with the base size.
     */
    public void layoutSprites(p spriteBase, p shadowSprite,
                              k[] levelSprites,
                              p frontFrames, p sideOverlay, p topPlate, p centerPlate, p bottomPlate,
                              p gunSprite, p frontOverlay, p spinnerSprite,
                              p linkSprite, p leftArm) {
        this.setShadow(LocalizedStrings.SHADOW_LABEL);
        this.setLevelSprites(levelSprites);
        this.setBaseSprite(spriteBase);
        this.setHitbox(22.0f, 20.0f, 75.0f, 54.0f);
        this.setupRegions(spriteBase, shadowSprite, sideOverlay, bottomPlate, gunSprite, frontOverlay, spinnerSprite, linkSprite, leftArm);
        int sizeVal = this.building.getPosition().getSize();
        // The last argument scales 0.149 by the health ratio divided by 100; a ratio of 100 gives
        // 0.149.
        this.drawFrontFrames(frontFrames, sizeVal, sizeVal, 0.149f * ((float) (this.building.getHealth().getRatio() / 100)));
        this.applyLevel();
        this.initLayout();
        this.onSelected();
    }

    public void applyLevel() {
        int level = this.building.getLevelState().getLevel();
        this.setLevelSprite(level);
    }

    /**
     * Each side is the larger of the base sprite and the level sprite plus padding matching the
     * turret offset; a 100x60 base with an 80x50 level sprite gives max(100, 112) by max(60, 70),
     * so 112x70.
     */
    public void updateSize() {
        this.setSize(Math.max(this.baseWidth, this.levelWidth + 32.0f), Math.max(this.baseHeight, this.levelHeight + 20.0f));
    }

    /**
     * A server add casts and keeps the given building; a shop add ignores it, marks the view
     * ADD_STATUS and takes a new building from BuildingFactory. Binding and listener registration
     * follow for both.
     */
    public void setBuilding(AddAction addAction, Building building) {
        if (addAction == AddAction.ADD_SERVER) {
            this.building = (DefenseBuilding) building;
        } else if (addAction == AddAction.ADD_SHOP) {
            this.status = BuildingStatus.ADD_STATUS;
            this.building = BuildingFactory.create();
        }
        this.building.bindView(this);
        this.registerListeners();
    }

    public void setLevelSprites(k[] sprites) {
        this.levelSprites = sprites;
    }

    /**
     * Default bounds of 115 by 50; canRemove and onEmpty(AttackEvent) restore these same values
     * after setActive enlarges them.
     */
    public void initLayout() {
        this.setBoundsWidth(115.0f);
        this.setBoundsHeight(50.0f);
        this.setBoundsDepth(130.0f);
        this.setBoundsOffset(10.0f, 10.0f);
    }

    /**
     * A null sprite keeps the previous base size.
     */
    public void setBaseSprite(p sprite) {
        if (sprite != null) {
            this.baseWidth = sprite.r();
            this.baseHeight = sprite.s();
        }
    }

    @Override
    public void drawSprites(h batch, float x) {
        // Nothing is drawn for a broken building; the turret goes first so the overlay, drawn only
        // while dirty, lands on top of it.
        if (this.status != BuildingStatus.BROKEN_STATUS) {
            float originX = this.getOriginX();
            float originY = this.getOriginY();
            this.drawPart(batch, x, this.turret, originX, originY);
            if (this.dirty) this.drawPart(batch, x, this.overlay, originX, originY);
        }
    }

    public void refreshTarget() {
        this.visual = this.building.getModel();
        super.addVisual(this.visual);
    }

    /**
     * Resets the model before clearing the visuals that refreshTarget added.
     */
    @Override
    public void resetTarget() {
        this.building.getModel().reset();
        this.resetVisuals();
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (this.flash != null) this.flash.setActive(active);
        // In Normal command mode the bounds grow to 150 by 130 until canRemove or an attack-empty
        // event shrinks them back.
        if (this.commandKind == CommandKind.Normal) {
            this.setBoundsWidth(150.0f);
            this.setBoundsHeight(130.0f);
        }
    }

    /**
     * When the status is not ADD_STATUS, a level outside the array or with a null entry leaves the
     * turret and size unchanged; with five sprites, level 5 changes nothing.
     */
    @Override
    public void setLevelSprite(int level) {
        // A building just placed from the shop always shows the level-1 turret
        if (this.status == BuildingStatus.ADD_STATUS && this.levelSprites != null && this.levelSprites.length > 1 && this.levelSprites[1] != null) {
            this.placeSprite(this.turret, this.levelSprites[1], 32.0f, 20.0f, 0.5f, 0.5f);
            this.levelWidth = this.levelSprites[1].r();
            this.levelHeight = this.levelSprites[1].s();
            this.updateSize();
        } else if (this.turret != null && this.levelSprites != null && this.levelSprites.length > level && this.levelSprites[level] != null) {
            this.placeSprite(this.turret, this.levelSprites[level], 32.0f, 20.0f, 0.5f, 0.5f);
            this.levelWidth = this.levelSprites[level].r();
            this.levelHeight = this.levelSprites[level].s();
            this.updateSize();
        }
    }

    @Override
    public boolean canRemove() {
        this.setBoundsWidth(115.0f);
        this.setBoundsHeight(50.0f);
        return super.canRemove();
    }

    /**
     * Any attack change deactivates the view, which also deactivates the flash.
     */
    @Override
    public void onChanged(AttackEvent event) {
        this.setActive(false);
    }

    @Override
    public void onEmpty(AttackEvent event) {
        // Applies the event through the base, then reapplies the level sprite and default bounds.
        super.applyEvent(event, true, true);
        this.applyLevelFromBuilding();
        this.setBoundsWidth(115.0f);
        this.setBoundsHeight(50.0f);
    }

    public void applyLevelFromBuilding() {
        int level = this.building.getLevelState().getLevel();
        // The level must also be below the number of air defense level names; setLevelSprite still
        // checks it against the sprite array.
        if (level < SpriteNames.airDefenseLevelNames.length) this.setLevelSprite(level);
    }

    @Override
    public void onAttackIdle(AttackEvent event) {
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        this.onStorageChanged(storage);
        this.refreshAmount();
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        // Dims the view and clears the turret region, so the turret stays hidden until a level
        // sprite is placed again.
        super.setDimmed(true);
        this.turret.setRegion((k) null);
    }

    @Override
    public void onShotStart(ShotTarget target) {
    }

    @Override
    public void onShotEnd(ShotTarget target) {
    }

    @Override
    public void fireProjectile(ShotTarget target, ShotInfo shotInfo) {
        // The launch point is the centre of the footprint; a building at (10, 12) with size 3
        // starts at (11.5, 13.5), 25 units up, aimed at the definition's tile.
        BuildingSize position = this.building.getPosition();
        int size = position.getSize();
        int x = position.getX();
        int y = position.getY();
        StorageDefinition definition = shotInfo.getDefinition();
        // Without a definition nothing is spawned and no sound plays.
        if (definition != null) {
            float tileX = definition.getTileX();
            float tileY = definition.getTileY();
            int targetIndex = shotInfo.getTargetIndex();
            float shotSpeed = assets.getShotSpeed(targetIndex);
            // Milliseconds become seconds, so 1500 gives 1.5.
            float durationMs = (float) shotInfo.getDurationMs() / 1000.0f;
            float startX = (float) x + 0.5f * size;
            float startY = (float) y + 0.5f * size;
            float z = 25.0f;
            // Levels up to 2 use the low sprite, 3 and 4 the mid one, and 5 and above the high
            // one.
            int level = this.building.getLevelState().getLevel();
            // Projectile sprite grows with the building level
            p sprite = level <= 2 ? assets.missileSpriteLow : (level <= 4 ? assets.missileSpriteMid : assets.missileSpriteHigh);
            EffectManager effectManager = EffectManager.getInstance();
            effectManager.spawnAnimated(sprite, startX, startY, z, tileX, tileY, shotSpeed, durationMs, -400.0f, shotInfo, true);
            // The two bursts sit a quarter tile left and down of the launch point, the spark at
            // the launch point itself.
            if (settings.getQuality() == GraphicsQuality.HIGH_QUALITY) {
                effectManager.spawnBurst(1, startX - 0.25f, startY - 0.25f, z, 1, 0.1f, 0.3f, 20.0f, 50.0f, 1.8f, 2.2f, 0.8f, 1.2f, 0.8f, 0.0f, 0.9f);
                effectManager.spawnBurst(1, startX, startY - 0.25f, z, 1, 0.1f, 0.3f, 20.0f, 50.0f, 1.5f, 2.2f, 0.8f, 1.2f, 0.8f, 0.0f, 0.9f);
                effectManager.spawnSpark(startX, startY, z, 1, 0.1f, 0.2f, 2.0f, 5.0f, 0.0f, 0.0f, 0.3f, 0.5f, 1.0f, 0.0f, 1.0f);
            }
            SoundPlayer.playEffect(assets.missileLaunchSound);
        }
    }

    @Override
    public void fireBeam(ShotTarget target, ShotInfo shotInfo) {
        // The shot is applied to the base even when there is no definition to draw an impact for.
        super.applyShot(shotInfo);
        StorageDefinition definition = shotInfo.getDefinition();
        if (definition != null) {
            float tileX = definition.getTileX();
            float tileY = definition.getTileY();
            int targetIndex = shotInfo.getTargetIndex();
            float shotSpeed = assets.getShotSpeed(targetIndex);
            float screenX = IsoMath.tileToScreenX(tileX, tileY);
            // The impact point is the target tile in screen space, raised by the shot speed for
            // that target index.
            float projectileY = IsoMath.tileToScreenY(tileX, tileY) + shotSpeed;
            EffectManager effectManager = EffectManager.getInstance();
            float scaleFactor = 1.0f;
            int level = this.building.getLevelState().getLevel();
            p[] sprites;
            // Level bands match fireProjectile; at level 5 and above an extra trail at 1.4 scale,
            // shifted +5 in x and -5 in y, spawns regardless of quality.
            if (level <= 2) {
                sprites = assets.explosionFramesSmall;
            } else if (level <= 4) {
                sprites = assets.explosionFramesLarge;
            } else {
                // Top levels get a larger, doubled explosion
                scaleFactor = 1.4f;
                sprites = assets.explosionFramesLarge;
                effectManager.spawnTrail(sprites, tileX, tileY, shotSpeed, 5.0f + screenX, projectileY - 5.0f, 1.4f, 0.12f, 0.08f);
            }
            if (settings.getQuality() == GraphicsQuality.HIGH_QUALITY) {
                effectManager.spawnTrail(sprites, tileX, tileY, shotSpeed, screenX, projectileY, scaleFactor, 0.0f, 0.08f);
                effectManager.spawnBurst(1, tileX, tileY, shotSpeed + 20.0f, 2, -1.0f, 1.0f, 0.0f, 30.0f, 1.2f, 1.6f, 0.8f, 1.5f, 1.0f, 0.0f, 0.6f);
            }
            SoundPlayer.playEffect(assets.missileHitSound);
        }
    }

    /**
     * Registers on three sources; unregisterListeners removes from the same three so no callbacks
     * arrive after the view goes.
     */
    public void registerListeners() {
        this.building.getModel().addListener(this);
        this.building.getTurretState().addListener(this);
        this.building.getPower().addListener(this);
    }

    @Override
    public void unregisterListeners() {
        this.building.getModel().removeListener(this);
        this.building.getTurretState().removeListener(this);
        this.building.getPower().removeListener(this);
    }

    @Override
    public void onEnter(SceneLayer parent, SceneEvent pool) {
        // The turret is added after the base enters the layer and set to its fixed offset, then
        // the select sound plays.
        super.onEnter(parent, pool);
        super.addActor(this.turret);
        this.turret.setPosition(32.0f, 20.0f);
        SoundPlayer.playSound(assets.airDefenseSelectSound);
    }

    @Override
    public void onExit(SceneLayer parent, SceneEvent pool) {
        super.onExit(parent, pool);
        // The turret goes back to its standard offset so a later onEnter finds it in place.
        super.removeActor(this.turret);
        this.turret.setPosition(32.0f, 20.0f);
    }

    @Override
    public void attachTurret() {
        this.attachActor(this.turret);
    }

    @Override
    public void detachTurret() {
        // Besides detaching, any overlay bound to the turret is removed.
        this.detachActor(this.turret);
        this.removeOverlay(this.turret);
    }

    @Override
    public void animateTarget(MoveAction move, Actor tank, Actor gun) {
        // Places the current level sprite on the given tank actor at (0, 48), clears the gun's
        // region and moves to the sprite's r() plus 20 and s() minus 20; a negative level or
        // missing sprite leaves all three untouched.
        int level = this.building.getLevelState().getLevel();
        if (level >= 0 && this.levelSprites != null && this.levelSprites.length > level && this.levelSprites[level] != null) {
            this.placeSprite(tank, this.levelSprites[level], 0.0f, 48.0f, 0.5f, 0.5f);
            gun.setRegion((k) null);
            move.moveTo(this.levelSprites[level].r() + 20.0f, this.levelSprites[level].s() - 20.0f);
        }
    }

    @Override
    public void animateNextTarget(MoveAction move, Actor tank, Actor gun) {
        // Same as animateTarget but for the next level's sprite, so at the last level in the array
        // nothing happens.
        int level = this.building.getLevelState().getLevel() + 1;
        if (level >= 0 && this.levelSprites != null && this.levelSprites.length > level && this.levelSprites[level] != null) {
            this.placeSprite(tank, this.levelSprites[level], 0.0f, 48.0f, 0.5f, 0.5f);
            gun.setRegion((k) null);
            move.moveTo(this.levelSprites[level].r() + 20.0f, this.levelSprites[level].s() - 20.0f);
        }
    }

    @Override
    public void update() {
        // After the base update the turret is fully cleared from this view.
        super.update();
        this.clearTurret();
    }

    /**
     * Removes, detaches and clears the turret from the base, resets it and restores its (32, 20)
     * offset for the next time it is added.
     */
    public void clearTurret() {
        super.removeActor(this.turret);
        super.detachActor(this.turret);
        super.clearActor(this.turret);
        if (this.turret != null) {
            this.turret.reset();
        }
        this.turret.setPosition(32.0f, 20.0f);
    }

    @Override
    public int getCurrentLevel() {
        return this.building.getLevelState().getLevel();
    }

    public DefenseBuilding getBuilding() {
        return this.building;
    }

    @Override
    public BuildingType getBuildingType() {
        return BuildingType.AirDefense;
    }

	/**
	 * Forwards all thirteen arguments unchanged, in the same order, to layoutSprites.
	 */
	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k[] r2, com.badlogic.gdx.graphics.g2d.p r3, com.badlogic.gdx.graphics.g2d.p r4, com.badlogic.gdx.graphics.g2d.p r5, com.badlogic.gdx.graphics.g2d.p r6, com.badlogic.gdx.graphics.g2d.p r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9, com.badlogic.gdx.graphics.g2d.p r10, com.badlogic.gdx.graphics.g2d.p r11, com.badlogic.gdx.graphics.g2d.p r12) { layoutSprites(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12); }
}
