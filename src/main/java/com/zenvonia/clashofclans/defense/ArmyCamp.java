/*
 * Map view for the army camp. The constructor builds the shared decorations, a body actor and an
 * effects image. setBuilding binds the view to an ArmyCampComponent and subscribes it to that
 * component's storage and building events. setupSprites then loads the textures and shows the
 * frame for the camp's level, and it must come after setBuilding because it reads campHolder's
 * level. Each tick, updateState fades a highlight sprite and a label in or out through the effects
 * image's colour, and update() clears this state so the view can be used again.
 */
package com.zenvonia.clashofclans.defense;

import com.zenvonia.engine.scene.Actor;
import com.zenvonia.engine.scene.SceneLayer;
import com.zenvonia.engine.actors.SceneEvent;
import com.zenvonia.ui.scene.Image;
import com.zenvonia.ui.scene.Sprite;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.layers.EffectManager;
import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;
import com.zenvonia.clashofclans.model.building.camp.ArmyCampFactory;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.event.BuildingEvent;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AddAction;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.troop.Updatable;

public class ArmyCamp extends BuildingView implements Updatable,
		StorageListener, BuildingListener {
	/**
	 * Indexed by camp level. While the view is in ADD_STATUS, applyFrame shows index 1 whatever
	 * the level is.
	 */
	private com.badlogic.gdx.graphics.g2d.k[] frames;
	private ArmyCampComponent campHolder;
	/**
	 * @Describe 底图原始宽度、高度。
	 */
	private float baseWidth, baseHeight;
	/**
	 * @Describe 当前Frame图像原始宽度、高度。
	 */
	private float frameWidth, frameHeight;

	private Actor body;

	private Image effects;
	private Sprite highlightSprite;
	private TextLabel overlaySprite;

	/**
	 * @Describe 为避免短时间内频繁切换特效，处于活跃期内，不会重复切换特效状态。
	 */
	private boolean flashing = false;

	@Override
	public Building getHolder() {
		return getCampHolder();
	}

	/**
	 * body and effects are created after the shared setup calls, so they are still null while
	 * those calls run.
	 */
	public ArmyCamp() {
		assetKey = com.badlogic.gdx.f.a.d.ArmyCamp;
		skin = AssetCache.getSkinType(assetKey);

		final int cid = BuildingType.ArmyCamp.getTypeId();

		initComponents();
		initDecorations();
		setupGrid(cid);
		setupBar(cid, 92f, 0);
		setupLabels(cid);

		initBody();
		initEffects();
	}

	public void initBody() {
		body = new Actor();
	}

	public void initEffects() {
		effects = new Image();
		highlightSprite = new Sprite();
		overlaySprite = WidgetFactory.createTextButton(
				LocalizedStrings.ARMY_CAMP_LABEL, AssetCache.labelFont, 0, 10,
				80, 56, 0.5555556f, 0.5555556f);
		overlaySprite.setAlignment(1);
		overlaySprite.setFontColor(AssetCache.colorSteel);
	}

	@Override
	public void updateState(float delta) {
		// While this camp is selected, its storage is bound again on every tick.
		if (selected)
			refreshHolder();

		// updateFlash runs before effects.act, so a fade queued here starts advancing in the same
		// tick.
		updateFlash();

		body.act(delta);
		effects.act(delta);
	}

	@Override
	public void updateFaded(float delta) {
		effects.setColor(1, 1, 1, 0);
		body.act(delta);
		effects.act(delta);
	}

	@Override
	public void updateAnimated(float delta) {
		super.act(delta);
		timeline.act(delta);
		effects.setColor(1, 1, 1, 0);
		body.act(delta);
		effects.act(delta);
	}

	/**
	 * campHolder must already be set through setBuilding, because applyHostLevel reads its level.
	 * setLayers receives base, shadow, camp, top, axeL, axeR, flower, halo and pie in that order.
	 */
	public void initFromSprites(com.badlogic.gdx.graphics.g2d.p base,
			com.badlogic.gdx.graphics.g2d.p shadow,
			com.badlogic.gdx.graphics.g2d.k[] frames,
			com.badlogic.gdx.graphics.g2d.p camp,
			com.badlogic.gdx.graphics.g2d.p head,
			com.badlogic.gdx.graphics.g2d.p arms,
			com.badlogic.gdx.graphics.g2d.p top,
			com.badlogic.gdx.graphics.g2d.p axeL,
			com.badlogic.gdx.graphics.g2d.p axeR,
			com.badlogic.gdx.graphics.g2d.p flower,
			com.badlogic.gdx.graphics.g2d.p halo,
			com.badlogic.gdx.graphics.g2d.p pie,
			com.badlogic.gdx.graphics.g2d.p flash) {

		setTitle(LocalizedStrings.ARMY_CAMP_TITLE);

		setFrames(frames);

		setBaseSize(base);

		setHitArea(90, 65, 48, 33);

		setLayers(base, shadow, camp, top, axeL, axeR, flower, halo, pie);

		applyHostLevel();
		// applyFlashSprite leaves the effects colour's last component at 0, so the highlight
		// sprite and label start invisible until updateFlash or updateFlashState raises it.
		applyFlashSprite(flash);

		applyDefaults();

		finishInit();
	}

	public void setFrames(com.badlogic.gdx.graphics.g2d.k[] frames) {
		this.frames = frames;
	}

	public void applyHostLevel() {
		int level = campHolder.getLevelInfo().getLevel();
		applyFrame(level);
	}

	public void applyFlashSprite(com.badlogic.gdx.graphics.g2d.p flash) {
		applySprite(highlightSprite, flash, 0, 0, 0.5f, 0.5f);

		effects.setColor(1, 1, 1, 0);
		effects.setPosition(78, 156);
	}

	/**
	 * Each side takes the larger of the base size and the frame size plus the (90, 64) offset at
	 * which applyFrame places body. For example, base 180x130 with frame 100x80 gives max(180,
	 * 190) = 190 and max(130, 144) = 144.
	 */
	public void updateSize() {
		setSize(Math.max(baseWidth, frameWidth + 90),
				Math.max(baseHeight, frameHeight + 64));
	}

	public void applyDefaults() {
		setInfoOffsetX(160f);
		setInfoOffsetY(110f);

		setInfoWidth(180);

		setAnchor(85f, 50f);
	}

	/**
	 * ADD_SERVER adopts the given building. ADD_SHOP marks the view as being placed and creates a
	 * new component, ignoring building. Any other action keeps the earlier campHolder, which must
	 * then be non-null or setView throws.
	 */
	public void handleEvent(AddAction action, Building building) {
		if (action == AddAction.ADD_SERVER) {
			campHolder = (ArmyCampComponent) building;
		} else if (action == AddAction.ADD_SHOP) {
			status = BuildingStatus.ADD_STATUS;
			campHolder = ArmyCampFactory.create();
		}

		campHolder.setView(this);

		// unregisterListeners removes the view from these same two sources.
		registerListeners();
	}

	/**
	 * A null base leaves baseWidth and baseHeight at their previous values, which start at 0.
	 */
	public void setBaseSize(com.badlogic.gdx.graphics.g2d.p base) {
		if (base != null) {
			baseWidth = base.r();
			baseHeight = base.s();
		}
	}

	@Override
	public void onOpen() {
		campHolder.getStorage().refresh();
		showDetails();
	}

	@Override
	public void setSelected(boolean moved) {
		super.setSelected(moved);

		if (selector != null)
			selector.setVisible(moved);

		// Selection widens the info offsets to 200 and 180 only in Normal mode. deselect and
		// onShow put them back to 160 and 110.
		if (moved && mode == CommandKind.Normal) {
			setInfoOffsetX(200f);
			setInfoOffsetY(180f);
		}
	}

	/**
	 * In ADD_STATUS the view shows frames[1] if it exists. Otherwise a level below frames.length
	 * shows that frame and recomputes the size. A negative level skips the texture and recomputes
	 * the size from the previous frame dimensions. With 5 frames, level 3 shows frames[3], while
	 * level 5 changes nothing.
	 */
	@Override
	public void applyFrame(int level) {
		if (status == BuildingStatus.ADD_STATUS && frames != null && frames.length > 1
				&& frames[1] != null) {
			com.badlogic.gdx.graphics.g2d.k texture = frames[1];

			applyTexture(body, texture, 90, 64, 0.5f, 0.5f);

			frameWidth = texture.r();
			frameHeight = texture.s();
			updateSize();
		} else if (body != null && frames != null && level < frames.length
				&& (level < 0 || frames[level] != null)) {
			if (level >= 0) {
				com.badlogic.gdx.graphics.g2d.k texture = frames[level];

				frameWidth = texture.r();
				frameHeight = texture.s();

				applyTexture(body, texture, 90, 64, 0.5f, 0.5f);
			}
			updateSize();
		}
	}

	@Override
	public void drawBody(com.badlogic.gdx.graphics.g2d.h batch, float parentAlpha) {
		// A broken camp draws neither body nor highlight.
		if (status != BuildingStatus.BROKEN_STATUS) {
			float x = getX(), y = getY();

			drawActor(batch, parentAlpha, body, x, y);

			if (selected) {
				drawActor(batch, parentAlpha, highlight, x, y);
			}
		}
	}

	@Override
	public void drawHighlight(com.badlogic.gdx.graphics.g2d.h batch, float parentAlpha) {
		super.drawHighlight(batch, parentAlpha);

		// effects is never drawn itself. Its position (78, 156 from applyFlashSprite) offsets the
		// highlight sprite and label from the view, and its colour's last component scales their
		// parentAlpha.
		float x = getX() + effects.getX(), y = getY() + effects.getY();

		drawSprite(batch, effects.getColor().s * parentAlpha, highlightSprite, x, y);
	}

	@Override
	public void drawOverlay(com.badlogic.gdx.graphics.g2d.h batch, float parentAlpha) {
		super.drawOverlay(batch, parentAlpha);

		float x = getX() + effects.getX(), y = getY() + effects.getY();

		drawLabel(batch, effects.getColor().s * parentAlpha, overlaySprite, x, y);
	}

	/**
	 * The flashing flag makes this edge-triggered. Each change between idle and non-idle queues
	 * exactly one fade, so an idle camp does not add a new fade-in on every tick.
	 */
	public void updateFlash() {
		if (isIdleState() && canFlash()) {
			if (!flashing) {
				flashing = true;

				effects.addAction(createFadeIn());
			}
		} else {
			if (flashing) {
				flashing = false;

				effects.addAction(createFadeOut());
			}
		}
	}

	public boolean canFlash() {
		return !ActorSkin.flashDisabled;
	}

	/**
	 * Idle means building's selected list is empty, this view is not selected, and status is none
	 * of ADD, BROKEN or EDIT.
	 */
	public boolean isIdleState() {
		return building.getSelectedBuildings().size() == 0
				&& status != BuildingStatus.ADD_STATUS && status != BuildingStatus.BROKEN_STATUS
				&& status != BuildingStatus.EDIT_STATUS && !selected;
	}

	/**
	 * The storage is kept in group before bindStorage receives it.
	 */
	public void refreshHolder() {
		group = campHolder.getStorage();

		super.bindStorage(group);
	}

	/**
	 * The level is bounded by the length of armyCampLevelNames here, and applyFrame then checks it
	 * again against frames.
	 */
	public void refreshFrame() {
		int level = campHolder.getLevelInfo().getLevel();
		if (level < SpriteNames.armyCampLevelNames.length) {
			applyFrame(level);
		}
	}

	@Override
	public boolean deselect() {
		setInfoOffsetX(160f);
		setInfoOffsetY(110f);

		return super.deselect();
	}

	@Override
	public void onHide(BuildingEvent e) {
		setSelected(false);
	}

	@Override
	public void onShow(BuildingEvent e) {
		super.applyBuildingEvent(e, true, true);

		refreshFrame();

		setInfoOffsetX(160f);
		setInfoOffsetY(110f);
	}

	@Override
	public void onUpdate(BuildingEvent e) {

	}

	@Override
	public void onEmpty(ResourceStorage storage) {
		super.setEmptyState(true);

		// Clearing the region leaves body with nothing to show for an empty camp.
		body.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
	}

	@Override
	public void onChanged(ResourceStorage storage) {
		showStorage(storage);

		refreshBubble();
	}

	/**
	 * Spawns 2 or 3 particles, because Math.random() * 2 truncates to 0 or 1 before 2 is added.
	 * Each particle starts within ±1 map unit of the camp, is converted to screen coordinates and
	 * raised by 20. Its dx falls in ±80, dy in 100 to 220, and its rotation in 0 to 360. If the
	 * holder is null, the loop runs but creates nothing.
	 */
	@Override
	public void spawnDust() {
		int n = (int) (Math.random() * 2) + 2;

		for (int i = 0; i < n; i++) {
			Building holder = getCampHolder();
			float x, y;
			if (holder != null) {
				x = holder.getMapX();
				y = holder.getMapY();

				x += (float) ((Math.random() - 0.5) * 2);
				y += (float) ((Math.random() - 0.5) * 2);

				float screenX = IsoMath.toScreenX(x, y);
				float screenY = IsoMath.toScreenY(x, y);

				float dx = (float) (Math.random() - 0.5) * 160;
				float dy = (float) 120 * (float) Math.random() + 100;
				float rota = (float) (Math.random() * 360);
				float speed = (float) (Math.random() * 200);

				EffectManager.getInstance().createParticleBase(screenX, screenY + 20, dx,
						dy, -500, rota, speed, 0.6f);
			}
		}
	}

	public void registerListeners() {
		campHolder.getStorage().addListener(this);
		campHolder.getBuildingEvents().addListener(this);
	}

	@Override
	public void unregisterListeners() {
		campHolder.getStorage().removeListener(this);
		campHolder.getBuildingEvents().removeListener(this);
	}

	@Override
	public void spawnEffect() {
		Building holder = getCampHolder();

		float x = holder.getMapX();
		float y = holder.getMapY();

		EffectManager manager = EffectManager.getInstance();

		manager.createSmoke(x, y, 0, 0.5f, 1.5f, 1.0f, 1.5f, 0.4f, 0.6f, 5);
	}

	@Override
	public void updateFlashState() {
		// This is the immediate form of updateFlash. It sets the colour directly with no fade, and
		// it syncs flashing so the next updateFlash does not queue a redundant fade.
		super.updateFlashState();

		if (isIdleState() && canFlash()) {
			flashing = true;

			effects.setColor(1f, 1f, 1f, 1f);
		} else {
			flashing = false;

			effects.setColor(1f, 1f, 1f, 0f);
		}
	}

	@Override
	public void onEnter(SceneLayer parent, SceneEvent e) {
		super.onEnter(parent, e);

		super.pressActor(body);
		// Resetting body to (90, 64) after pressActor keeps it at the offset applyFrame uses.
		body.setPosition(90, 64);

		SoundPlayer.playSound(assets.armyCampSelectSound);
	}

	@Override
	public void onExit(SceneLayer parent, SceneEvent e) {
		super.onExit(parent, e);
		super.releaseActor(body);
		body.setPosition(90, 64);
	}

	@Override
	public void enableHighlight() {
		showGlow(body);
	}

	@Override
	public void disableHighlight() {
		hideGlow(body);
		restoreTint(body);
	}

	/**
	 * The left pose shows the frame for the current level, with shades 12 wider than that frame.
	 * If the level has no frame, nothing changes.
	 */
	@Override
	public void onLeftPose(Image shades, Actor axe, Actor flower) {
		int level = campHolder.getLevelInfo().getLevel();
		if (level >= 0 && frames != null && level < frames.length
				&& frames[level] != null) {
			applyTexture(axe, frames[level], 0, 52, 0.5f, 0.5f);
			flower.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
			shades.setSize(frames[level].r() + 12, frames[level].s());
		}
	}

	@Override
	public void onRightPose(Image shades, Actor axe, Actor flower) {
		// The right pose looks one level ahead. For example, level 2 shows frames[3], and at the
		// last frame the bounds check leaves everything unchanged.
		int level = campHolder.getLevelInfo().getLevel() + 1;
		if (level >= 0 && frames != null && level < frames.length
				&& frames[level] != null) {
			applyTexture(axe, frames[level], 0, 52, 0.5f, 0.5f);
			flower.setRegion((com.badlogic.gdx.graphics.g2d.k) null);
			shades.setSize(frames[level].r() + 12, frames[level].s());
		}
	}

	@Override
	public void update() {
		// After the base reset, flashing is cleared and body and effects are reset, so a reused
		// view starts with no fade state.
		super.update();

		resetFlash();

		clearSprites();

		disposeEffects();
	}

	public void resetFlash() {
		flashing = false;
	}

	public void clearSprites() {
		super.releaseActor(body);
		super.hideGlow(body);
		super.resetActor(body);

		if (body != null)
			body.reset();
	}

	public void disposeEffects() {
		if (effects != null) {
			effects.reset();
		}
	}

	public ArmyCampComponent getCampHolder() {
		return campHolder;
	}

	@Override
	public BuildingType getBuildingType() {
		return BuildingType.ArmyCamp;
	}

	@Override
	public int getLevel() {
		return campHolder.getLevelInfo().getLevel();
	}

	public void setupSprites(com.badlogic.gdx.graphics.g2d.p r0, com.badlogic.gdx.graphics.g2d.p r1, com.badlogic.gdx.graphics.g2d.k[] r2, com.badlogic.gdx.graphics.g2d.p r3, com.badlogic.gdx.graphics.g2d.p r4, com.badlogic.gdx.graphics.g2d.p r5, com.badlogic.gdx.graphics.g2d.p r6, com.badlogic.gdx.graphics.g2d.p r7, com.badlogic.gdx.graphics.g2d.p r8, com.badlogic.gdx.graphics.g2d.p r9, com.badlogic.gdx.graphics.g2d.p r10, com.badlogic.gdx.graphics.g2d.p r11, com.badlogic.gdx.graphics.g2d.p r12) { initFromSprites(r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12); }
	/**
	 * handleEvent runs first, so campHolder is set and the listeners are registered before the
	 * superclass's setBuilding runs.
	 */
	@Override public void setBuilding(com.zenvonia.clashofclans.battle.AddAction a, com.zenvonia.clashofclans.model.entity.Building b) { handleEvent(a, b); super.setBuilding(a, b); }
}
