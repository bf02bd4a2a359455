/*
 * Base class for modal popups. It holds the game, one asset cache under three field names, the
 * actor or unit types a popup describes, and an active flag that gates per-frame updates. A
 * ButtonTap listener turns a press and a release over the same ActionPanel, BuildingInfoWidget,
 * SectionTab, TroopCard or HeroPanel into an onButton call. The base onButton only hands the popup
 * to the village controller's onRemoveItem. open runs onLoad, the fade-in animation, enableInput
 * and the open sound, in that order; close runs the bounce animation and clears the active flag
 * and touch. Subclasses supply update, which tick calls only while the popup is active.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.utils.StringBuilder;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.army.ui.SpellSlotType;
import com.zenvonia.engine.scene.ActorGroup;

public abstract class AbstractPopup extends ActorGroup {
	public static final int[] backgroundBounds = {80, 80, 76, 78};
	public static final int[] titleBounds = {219, 435, 63, 65};
	public static final int[] subtitleBounds = {53, 52, 49, 50};
	public static final int[] buttonBounds = {47, 47, 34, 32};
	public static final int[] iconBounds = {10, 12, 10, 12};
	public static final int[] paddingBounds = {14, 14, 14, 14};
	public static final int[] shadowBounds = {19, 17, 15, 16};
	public static final int[] innerBounds = {157, 642, 80, 83};
	public static final int[] footerBounds = {75, 71, 39, 48};
	public static final int[] cornerBounds = {55, 58, 46, 47};
	public static final int[] arrowBounds = {17, 16, 14, 13};
	public static final int[] badgeBounds = {328, 326, 73, 60};
	public static final int[] marginBounds = {21, 20, 0, 36};
	public static final int[] ribbonBounds = {19, 20, 20, 25};
	public static final int[] dividerBounds = {28, 28, 27, 39};
	/**
	 * These names are aliases of the arrays above, not copies: panelSplits is subtitleBounds,
	 * contentInsets is shadowBounds, and most of the rest are backgroundBounds. Writing into an
	 * entry of one array changes it under every alias.
	 */
	public static final int[] barFrameBounds = iconBounds, panelBounds = subtitleBounds, panelSplits = subtitleBounds;
	public static final int[] screenInsets = backgroundBounds, frameBounds = backgroundBounds, framePadding = backgroundBounds;
	public static final int[] frameInsets = backgroundBounds, dialogInsets = backgroundBounds, patchInsets = backgroundBounds;
	public static final int[] backgroundSplits = backgroundBounds, contentInsets = shadowBounds, screenBounds = backgroundBounds, bounds = backgroundBounds;

	protected boolean paused = false;
	/**
	 * Only setVisible and isVisible touch this field; it is kept apart from the boolean that
	 * enableInput and setActiveState pass to a.
	 */
	protected boolean visible = true;
	protected ClashGame game;
	protected Actor actor;
	/**
	 * Each unit field is set and read only through its own setter and getter; getSkill, getSpell
	 * and getHeroType are second names for three of them.
	 */
	protected TroopType unitModel;
	protected HeroType unitState;
	protected SpellType unitTarget;
	protected SkillType unitEffect;
	protected SpellSlotType subPanel;
	/**
	 * Gates tick, which calls update only while this is true. It is set through enableInput, and
	 * close, lockInput and reset clear it.
	 */
	protected boolean active;

    /**
     * The constructor sets all three names to the same AssetCache.
     */
    public AssetCache atlas;
    public AssetCache assets;
    public AssetCache icons;
	
	/**
	 * A single buffer shared by every popup instance, and also reachable as textBuilder.
	 * DetailPopup calls b(0) on it before building each text; a user that skips that call appends
	 * after whatever the last user left in it.
	 */
	protected static StringBuilder sharedList = new StringBuilder();
	protected static StringBuilder textBuilder = sharedList;

	public AbstractPopup(ClashGame game, AssetCache assets) {
		this.game = game;
		atlas = assets;
		this.assets = assets;
		icons = assets;
		// Each popup gets its own ButtonTap, so the remembered down widget belongs to this popup
		// alone.
		a(new ButtonTap());
	}

	/** A button, tab or shop item of the popup was tapped: the close button closes it; popups with more override this. */
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// Only ActionPanel widgets can close the popup here; the other widget kinds that ButtonTap
		// reports are left to popups that override this method.
		if (!(tapped instanceof com.zenvonia.clashofclans.army.ui.ActionPanel)) return;
		com.zenvonia.clashofclans.army.ui.ActionPanel button = (com.zenvonia.clashofclans.army.ui.ActionPanel) tapped;
		// Any one of these three actions removes this popup through the village controller; every
		// other action does nothing in this base version.
		if (button.getButtonAction() == com.zenvonia.clashofclans.army.ui.ButtonAction2.DIALOG_CLOSE
				|| button.getAction() == com.zenvonia.clashofclans.ui.widget.ButtonAction.DIALOG_CLOSE
				|| button.getAction() == com.zenvonia.clashofclans.ui.widget.ButtonAction.ATTACK_OFFINE_OK_BUTTON)
			game.getScreenHub().getVillageController().onRemoveItem(this);
	}

	/** A release on the button the touch went down on is a tap on it. */
	private final class ButtonTap extends com.badlogic.gdx.f.a.c.e {
		/**
		 * The widget found at the first event, held until the second event clears it. It is null
		 * when the first point hit none of the five widget kinds.
		 */
		private com.badlogic.gdx.f.a.b_2 down;

		@Override
		public boolean a(com.badlogic.gdx.f.a.h event, float x, float y, int pointer, int button) {
			down = buttonAt(x, y);
			return super.a(event, x, y, pointer, button);
		}

		@Override
		public void b(com.badlogic.gdx.f.a.h event, float x, float y, int pointer, int button) {
			super.b(event, x, y, pointer, button);
			// A tap fires only if both points resolve to the same widget, so pressing a button and
			// sliding off it before release does nothing. down is cleared afterwards whether or
			// not the tap fired.
			if (down != null && buttonAt(x, y) == down) onButton(down);
			down = null;
		}

		private com.badlogic.gdx.f.a.b_2 buttonAt(float x, float y) {
			// Climbs parents from the actor that b returns for the point, so an image or label
			// inside a card resolves to the card. Reaching the top without a match gives null.
			com.badlogic.gdx.f.a.b_2 hit = AbstractPopup.this.b(x, y, true);
			while (hit != null && !(hit instanceof com.zenvonia.clashofclans.army.ui.ActionPanel || hit instanceof com.zenvonia.clashofclans.army.ui.BuildingInfoWidget
					|| hit instanceof com.zenvonia.clashofclans.army.ui.SectionTab || hit instanceof com.zenvonia.clashofclans.army.ui.TroopCard
					|| hit instanceof com.zenvonia.clashofclans.army.ui.HeroPanel)) hit = hit.getParent();
			return hit;
		}
	}

	public void fadeIn() {
		d();
		b(1.0f, 1.0f, 1.0f, 0.0f);
		
		// Runs two branches together: a 0.1 step, and a nested pair that goes through 1.12 and
		// then 1.0, using 0.1 for each.
		ParallelAction actions = Actions.b(
					Actions.c(0.1f),
					Actions.a(
							Actions.c(1.12f, 1.12f, 0.1f),
							Actions.c(1.0f, 1.0f, 0.1f)
					)
				);
		
		actions.a();
		a(actions);
	}

	public void bounce() {
		d();

		// Same shape as fadeIn, but the first branch is Actions.b(0.16) and each step of the pair
		// uses 0.13.
		ParallelAction seq = Actions.b(
				Actions.b(0.16000001f),
				Actions.a(
						Actions.c(1.12f, 1.12f, 0.13f),
						Actions.c(1.0f, 1.0f, 0.13f)
				)
		);

        seq.a();
		a(seq);
	}

    @Override
	public void e(float width, float height) {
		super.e(width, height);
	}

    @Override
	public void c(float width, float height) {
		super.c(width, height);
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}

	public void setTarget(Actor actor) {
		setActor(actor);
	}

	public Actor getActor() {
		return actor;
	}

	public void setUnitModel(TroopType unitModel) {
		this.unitModel = unitModel;
	}

	public TroopType getUnitModel() {
		return this.unitModel;
	}
	
	public void setUnitState(HeroType unitState) {
		this.unitState = unitState;
	}

	public HeroType getUnitState() {
		return this.unitState;
	}
	
	public void setUnitTarget(SpellType unitTarget) {
		this.unitTarget = unitTarget;
	}
	
	public SpellType getUnitTarget() {
		return this.unitTarget;
	}

	public void setUnitEffect(SkillType unitEffect) {
		this.unitEffect = unitEffect;
	}

	public SkillType getUnitEffect() {
		return this.unitEffect;
	}

	public SkillType getSkill() {
		return getUnitEffect();
	}

	public SpellType getSpell() {
		return getUnitTarget();
	}

	public HeroType getHeroType() {
		return getUnitState();
	}

	public void setSubPanel(SpellSlotType subPanel) {
        this.subPanel = subPanel;
	}

	
	public void addActorIfNotNull(Actor actor) {
		if(actor != null) {
			b(actor);
		}
	}


    // Centers the popup on the 800x480 screen.
    public void centerSelf(float width, float height) {
        // With PopupDialog's 640 by 400 this gives x = (800 - 640) * 0.5 = 80 and y = (480 - 400)
        // * 0.5 = 40.
        float x = (800 - width) * 0.5f;
        float y = (480 - height) * 0.5f;
        a(x, y);
    }
	
	public void open() {
		// Subclasses read the actor in onLoad to fill their content, so setActor or setTarget must
		// be called before open.
		onLoad();
		fadeIn();
		enableInput();
		playOpenSound();
	}
	
	public void playOpenSound() {
		game.getScreenManager().getAudio().playPopupOpen();
	}
	
	public void enableInput() {
		setActive(true);
		a(true);
		b(1.0f, 1.0f, 1.0f, 0.0f);
		f(1.0f, 1.0f);
		a(Touchable.enabled);
	}

	public void close() {
		bounce();
        // Clearing active stops tick from calling update. Touchable.disabled makes hit testing
        // skip the popup, so ButtonTap gets no more taps on it.
        setActive(false);
        disableTouch();
        reset();
	}
	
	public void lockInput() {
		// Unlike disableTouch, this also clears active, so tick stops updating as well.
		setActive(false);
		a(Touchable.disabled);
	}

	public void disableTouch() {
		a(Touchable.disabled);
	}
	
	public void onLoad() {
		
	}

    public void reset() {
        active = false;
    }
	
	/**
	 * Declared final so every subclass keeps the same active gate; per-frame work in a subclass
	 * belongs in update.
	 */
	public final void tick(float delta) {
		if(active) {
			update(delta);
			if(c().b > 0) {
				b(true);
			}
		}
	}

	public abstract void update(float delta);

	public void setActive(boolean active) {
		this.active = active;
	}

    public boolean isActive() {
        return active;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void addContent(Actor actor) {
		addActorIfNotNull(actor);
	}

	public void e(Actor actor) {
		addActorIfNotNull(actor);
	}

	/** Adds the actor above everything the popup holds so far. */
	public void addActorOnTop(Actor actor) {
		addActorIfNotNull(actor);
	}

	/** Shows the popup with nothing left of what it was animating, before its own show animation. */
	public void show() {
		d();
	}

	/** Shown and updated, or hidden and still. */
	public void setActiveState(boolean active) {
		setActive(active);
		a(active);
	}

	// The overlay's forms: fill in before showing, close when done.
	public void I() { onLoad(); }
	public void ae() { close(); }
}
