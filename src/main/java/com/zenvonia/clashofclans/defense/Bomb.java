/*
 * Map view for a bomb trap. setBuilding binds the view to a Trap, either server-supplied or
 * created by TrapFactory for a shop placement, and registers it as a trap and map listener.
 * setupSprites then sets the hit area and shadow, draws a range circle from the trap's range and
 * scale, and sizes the view from the image. When the trap fires, it starts a warning and a trigger
 * action once. When it explodes, it plays the effects and sound, clears its sprite, unbinds from
 * the trap and queues itself for removal from the scene.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.MapListener;
import com.zenvonia.clashofclans.model.building.MapState;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.building.trap.Trap;
import com.zenvonia.clashofclans.model.building.trap.TrapFactory;
import com.zenvonia.clashofclans.model.building.trap.TrapKind;
import com.zenvonia.clashofclans.model.building.trap.TrapListener;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.render.RenderLayer;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.troop.Updatable;

import java.util.List;

public class Bomb extends TroopVisual implements Updatable,
MapListener, TrapListener {
	public static Anchor defaultAnchor = Anchor.RIGHT_BOTTOM;

	private com.badlogic.gdx.graphics.g2d.k image;
	private Actor sprite;

	private Trap trapHolder;

	public Bomb() {
		super(BuildingType.Bomb.getTypeId());

		assetKey = com.badlogic.gdx.f.a.d.Traps;
		skin = AssetCache.getSkinType(assetKey);

		initComponents();

		initSprite();

		// The bomb starts ready, and update() sets ready back to true when the view is reset.
		trapType = TrapType.BOMB;
		ready = true;
	}

	public void initSprite() {
		sprite = new Actor();
	}

	@Override
	public void updateState(float delta) {
		updateEffects(delta);
		sprite.act(delta);
	}

	@Override
	public void updateFaded(float delta) {
		updateEffects(delta);
		sprite.act(delta);
	}

	@Override
	public void updateAnimated(float delta) {
		// The animated mode advances frames instead of calling updateEffects.
		advanceFrame();
		sprite.act(delta);
	}

	/**
	 * trapHolder must already be set through setBuilding, because the range and scale are read
	 * from it.
	 */
	public void initVisuals(com.badlogic.gdx.graphics.g2d.p shadow,
			com.badlogic.gdx.graphics.g2d.k armature,
			com.badlogic.gdx.graphics.g2d.p range) {
		setTitle(LocalizedStrings.BOMB_TITLE);

		setHitArea(0, 0, 50, 35);
		setLayers(null, shadow, null, null, null, null, null, null, null);

		int r = trapHolder.getRangeData().getValue();
		// The range scale is the scale value divided by 100 and multiplied by 0.75, so a value of
		// 200 gives 1.5.
		setRangeSprite(range, r, r, trapHolder.getScaleData().getValue() / 100f * 0.75f);

		setImage(armature);
		applySize(armature);
		updateRangeCircle();
		applyDimensions();

		finishInit();
	}

	public void setImage(com.badlogic.gdx.graphics.g2d.k image) {
		this.image = image;

		if (image != null) {
			applyTexture(sprite, image, 0, 0, 0.5f, 0.5f);
			// (0, 5) replaces the (0, 0) position set by applyTexture, and the origin is set again
			// from half of r() and s().
			sprite.setPosition(0, 5);
			sprite.setOrigin(image.r() * 0.5f, image.s() * 0.5f);
		}
	}

	public void applySize(com.badlogic.gdx.graphics.g2d.k armature) {
		float w = 0, h = 0;
		if (armature != null) {
			w = armature.e;
			h = armature.f;
		}

		// Each side is at least 47.305. A null armature gives a 47.305 square, and e = 60, f = 30
		// gives 60 by 47.305.
		setSize(Math.max(47.305f, w), Math.max(47.305f, h));
	}

	public void applyDimensions() {
		setInfoOffsetX(15);
		setInfoWidth(50);
	}

	/**
	 * ADD_SHOP ignores building and creates a Bomb trap. An action other than ADD_SERVER or
	 * ADD_SHOP needs trapHolder to be set already, or setView throws.
	 */
	public void handleEvent(AddAction action, Building building) {
		if (action == AddAction.ADD_SERVER) {
			trapHolder = (Trap) building;
		} else if (action == AddAction.ADD_SHOP) {
			status = BuildingStatus.ADD_STATUS;
			trapHolder = TrapFactory.create(TrapKind.Bomb);
		}

		trapHolder.setView((Object) this);

		registerListeners();
	}

	@Override
	public void drawBody(com.badlogic.gdx.graphics.g2d.h batch, float parentAlpha) {
		drawActor(batch, parentAlpha, sprite, getX(), getY());
	}

	@Override
	public void spawnDust() {

	}

	@Override
	public void spawnEffect() {
		Building holder = getHolder();

		float x = holder.getMapX();
		float y = holder.getMapY();

		EffectManager manager = EffectManager.getInstance();

		manager.createSmoke(x, y, 0, 0.5f, 1.5f, 1.0f, 2.0f, 0.2f, 0.4f, 5);
	}

	public void registerListeners() {
		trapHolder.addTrapListener((TrapListener) this);
		trapHolder.addMapListener((MapListener) this);
	}

	@Override
	public void unregisterListeners() {
		trapHolder.removeTrapListener((TrapListener) this);
		trapHolder.removeMapListener((MapListener) this);
	}

	@Override
	public void onTrapTriggered(Trap trap) {
		// The triggered flag makes repeated triggers skip the warning, the action and the sound.
		if (!isTriggered()) {
			startWarning(trapHolder.getMapX(), trapHolder.getMapY(), 0.8f, 0.8f, 3, 0.0f);

			sprite.addAction(createTriggerAction());
			setTriggered(true);

			SoundPlayer.playSound(assets.bombTriggerSound);
		}
	}

	@Override
	public void onExploded(Trap trap, List<StorageDefinition> list) {
		// With no trapHolder, an explosion produces nothing. The extra explosion effect is added
		// only at HIGH_QUALITY.
		if (trapHolder != null) {
			float th_x = trapHolder.getMapX();
			float th_y = trapHolder.getMapY();

			float ix = IsoMath.toScreenX(th_x, th_y);
			float iy = IsoMath.toScreenY(th_x, th_y);

			EffectManager effects = EffectManager.getInstance();
			if (settings
					.getGraphicsQuality() == GraphicsQuality.HIGH_QUALITY) {
				effects.createExplosion(1, th_x, th_y, -10, 8, 0.1f, 0.5f, -20, 50, 1.5f,
						2.2f, 1f, 1.5f, 0.8f, 0f, 1f);
			}

			effects.playAnimation(assets.explosionEffect, th_x, th_y, 0, ix, iy, 2.5f,
					0.08f, RenderLayer.SKY_ROLE_BELLOW_LOW);

			sprite.setRegion((com.badlogic.gdx.graphics.g2d.k) null);

			// detach clears the trap's reference to this view and adds the view to the scene's
			// removal queue.
			detach();

			if (spriteEffect != null) {
				spriteEffect.set(null, null);
			}

			SoundPlayer.playSoundOnce(assets.bombExplodeSound);
		}
	}

	public void detach() {
		if (trapHolder != null)
			trapHolder.setView((Object) null);

		settings.getScene().getRemovalQueue().add((Object) this);
	}

	@Override
	public com.badlogic.gdx.utils.ap getBodies() {
		return bodies;
	}

	@Override
	public void onMapChange(MapState state) {

	}

	@Override
	public void onMapReady(MapState state) {
		// A map becoming ready also queues this view for removal.
		settings.getScene().getRemovalQueue()
				.add((Object) this);
	}

	@Override
	public void onPrepareDraw() {

	}

	@Override
	public void onEnter(SceneLayer parent, SceneEvent e) {
		super.onEnter(parent, e);

		super.pressActor(sprite);
		sprite.setPosition(0, 5);
		// The event is left unhandled after the press feedback and sound.
		e.setHandled(false);

		SoundPlayer.playSound(assets.bombSelectSound);
	}

	@Override
	public void onExit(SceneLayer parent, SceneEvent e) {
		super.onExit(parent, e);
		super.releaseActor(sprite);
		sprite.setPosition(0, 5);
		e.setHandled(false);
	}

	@Override
	public void enableHighlight() {
		showGlow(sprite);
	}

	@Override
	public void disableHighlight() {
		hideGlow(sprite);
		restoreTint(sprite);
	}

	@Override
	public void onLeftPose(Image shades, Actor armature, Actor mask) {
		// The left pose shows the bomb image at (0, 65), with shades 10 wider and 48 taller than
		// the image. A null image leaves shades unchanged.
		applyTexture(armature, image, 0, 65, 0.5f, 0.5f);
		mask.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
		if (image != null) {
			shades.setSize(image.r() + 10, 48 + image.s());
		}
	}

	@Override
	public void onRightPose(Image shades, Actor armature, Actor mask) {

	}

	@Override
	public void update() {
		// After the base reset, the view is marked ready and its sprite is released, unglowed,
		// reset and returned to (0, 5).
		super.update();
		setActive();
		resetSprite();
	}

	public void setActive() {
		ready = true;
	}

	public void resetSprite() {
		super.releaseActor(sprite);
		super.hideGlow(sprite);
		super.resetActor(sprite);

		sprite.setPosition(0, 5);
		sprite.reset();
	}

	@Override
	public Building getHolder() {
		return trapHolder;
	}

	@Override
	public BuildingType getBuildingType() {
		return BuildingType.Bomb;
	}

	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.k r1, com.badlogic.gdx.graphics.g2d.p r2) { initVisuals(r0, r1, r2); }
	/**
	 * handleEvent runs before the superclass's setBuilding, so trapHolder and the listeners are in
	 * place first.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { handleEvent(a, b); super.setBuilding(a, b); }
}
