/*
 * Builds and drives an overlay card that shows a unit or hero portrait beside a framed, wrapped
 * title over a dimmed full-screen background. The constructor creates the actors without a game.
 * setup then binds the game and assets, picks the portrait and the per-unit layout, and slices the
 * panel texture into nine frame pieces for the title. On entry the card animates in, the HUD
 * buttons are switched off and the deploy stage is blocked. On exit the panel is put on the
 * overlay stage, the buttons and the stage may be released, and a hero callout can play. Four
 * flags tune these steps, and update resets them to their defaults.
 */
package com.zenvonia.clashofclans.attack.deploy;

import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.a.b_2;
import com.badlogic.gdx.f.a.a.d;
import com.badlogic.gdx.f.a.a.g;
import com.badlogic.gdx.f.a.a.o;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.attack.control.DeployController;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.troop.Updatable;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.world.unit.UnitData;
import com.zenvonia.ui.actors.GroupActor;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.List;

public class DeployPanel extends DeployBase implements Updatable {
	// Daily Use
	private ClickableWidget frame;

	private ImageActor background;

	private GroupActor content;

	private ImageActor portrait;

	private TextLabel nameLabel;

	/**
	 * Nine frame pieces cut from the panel texture, stored row by row from the bottom (0-2 bottom,
	 * 3-5 middle, 6-8 top), each row left to right; they start empty and buildNinePatch fills
	 * them.
	 */
	private TextureRegion[] borderRegions;

	// Settings
	private boolean scaleEnabled = true;

	/**
	 * When false, attachToView runs the entry action on content alone instead of on the whole
	 * panel, or skips it for interactive panels.
	 */
	private boolean slideEnabled = true;

	/**
	 * Turns on the background animation and, together with scaleEnabled, the animated portrait and
	 * content; it also controls whether entry disables the HUD buttons.
	 */
	private boolean overlayEnabled = true;

	/**
	 * When true, leaving the panel re-enables the HUD buttons and unblocks the deploy stage; when
	 * false, both stay as onEnter left them.
	 */
	private boolean interactive = false;

	/**
	 * Final portrait position: moveCard uses it as the move target, or sets it directly when
	 * animation is off; applyUnitLayout changes it per unit type, and update leaves it as is.
	 */
	private float offsetX = 20;

	private float offsetY = 20;

	// Constructor
	public DeployPanel() {
		// Only actors that need no game or assets are built here; game and assets stay unset until
		// setup, so setup must run before any call that reads them.
		createLayout();
		addChildren();
	}

	// Real methods
	public void setup(ClashGame game, ap unitName, ap title) {
		// game and assets are assigned first because each following call reads them: the dim
		// region, the home village and portraits, and the panel texture in setTitle.
		this.game = game;
		this.assets = game.getAssets();
		applyBackgroundColor();
		showUnit(unitName);
		setTitle(title);
	}

	// Creation
	public void createLayout() {
		createBackground();
		createPortrait();
		createContent();
		createBorderRegions();
	}

	public void createBackground() {
		// The background covers 800x480 at half alpha; its texture region comes later from
		// applyBackgroundColor, because assets are not known yet.
		background = new ImageActor();
		background.setSize(800, 480);
		background.setImageSize(800, 480);
		background.setColor(1, 1, 1, 0.50f);
	}

	public void createPortrait() {
		portrait = new ImageActor();
		portrait.setScale(1.0f);
	}

	public void createContent() {
		frame = new ClickableWidget();
		frame.setSize(400, 170);
		nameLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.titleFont, 0, 0, 310, 50, 0.66666667f,
				0.66666667f);
		ap nameTexts = PoolRegistry.wrapText("",
				nameLabel.getFont(), nameLabel);
		nameLabel.setWrapWidth(170);
		nameLabel.setAlignment(1);
		nameLabel.setText(nameTexts);
		nameLabel.setFontColor(AssetCache.titleColor);
		nameLabel.setPosition(67, 5);
		nameLabel.setLineSpacing(-2);
		content = new GroupActor();
		content.addActor(frame);
		content.addActor(nameLabel);
		// content sits at (160, 180) until applyUnitLayout moves it for the unit being shown.
		content.setPosition(160, 180);
		content.setSize(400, 170);
		content.setOrigin(0, 0);
		content.setPadding(0, 53);
		content.setRenderScale(4.0f);
	}

	public void createBorderRegions() {
		// Must run before setTitle, since buildNinePatch writes into these slots rather than
		// creating them.
		borderRegions = new TextureRegion[9];
		for (int i = 0; i < borderRegions.length; i++) {
			borderRegions[i] = new TextureRegion();
		}
	}

	public void applyBackgroundColor() {
		background.setRegion(assets.dimRegion);
	}

	public void showUnit(ap unitName) {
		// For a hero skin the portrait comes from the home village's current hero type; if the
		// village or its hero type is null, neither the portrait nor the layout changes and the
		// previous ones remain.
		SkinType skin = AssetCache.getSkinType(unitName);
		if (skin == SkinType.Hero) {
			HeroType hero = null;
			Object object = game.getHomeVillage().getVillage();
			if (object != null) {
				hero = ((Village) object).getHeroType();
			}
			if (hero != null) {
				portrait.setRegion(assets.getHeroPortrait(hero));
				applyUnitLayout(true, hero, null);
			}
		} else {
			portrait.setRegion(assets.getUnitPortrait(skin));
			applyUnitLayout(false, null, skin);
		}
	}

	public void applyUnitLayout(boolean hero, HeroType heroType, SkinType unitType) {
		// Checking the relevant type for null first keeps the enum switch from throwing
		// NullPointerException on a null value.
		if (hero ? heroType != null : unitType != null) {
			if (hero) {
				// Hero cases move only the content; the portrait offset keeps its last value,
				// which starts at (20, 20).
				switch (heroType) {
				case Hero_Archer:
					content.setPosition(180, 170);
					break;
				case Hero_Axeman:
					content.setPosition(180, 150);
					break;
				case Hero_Pirate:
					content.setPosition(180, 170);
					break;
				case Hero_Witch:
					content.setPosition(180, 170);
					break;
				}
			} else {
				// Each listed unit sets both the portrait offset and the content position;
				// unlisted types fall to default and keep their earlier values. For example,
				// WallBreaker sets offset (20, 50), so moveCard targets (20, 50) for the portrait,
				// and content sits at (230, 140).
				switch (unitType) {
				case Villager:
					this.setOffset(20, 20);
					content.setPosition(160, 160);
					break;
				case Builder:
					this.setOffset(20, 20);
					content.setPosition(160, 175);
					break;
				case Barbarian:
					this.setOffset(20, 20);
					content.setPosition(260, 160);
					break;
				case Giant:
					this.setOffset(20, 20);
					content.setPosition(230, 180);
					break;
				case WallBreaker:
					this.setOffset(20, 50);
					content.setPosition(230, 140);
					break;
				case Goblin:
					this.setOffset(20, 20);
					content.setPosition(200, 160);
					break;
				case Archer:
					this.setOffset(20, 20);
					content.setPosition(200, 160);
					break;
				case Balloon:
					this.setOffset(20, 140);
					content.setPosition(220, 170);
					break;
				case Dragon:
					this.setOffset(20, 130);
					content.setPosition(230, 150);
					break;
				case Wizard:
					this.setOffset(20, 20);
					content.setPosition(200, 140);
					break;
				case Healer:
					this.setOffset(20, 20);
					content.setPosition(220, 160);
					break;
				case Fishman:
					this.setOffset(20, 20);
					content.setPosition(200,160);
					break;
				case PEKKA:
					this.setOffset(20, 20);
					content.setPosition(230, 160);
					break;
				case Gipsy:
				    this.setOffset(20,20);
				    content.setPosition(180,160);
				    break;
				case Bear:
				    this.setOffset(20, 20);
				    content.setPosition(220,160);
				    break;
				case X:
				    this.setOffset(20,20);
				    content.setPosition(220,180);
				    break;
				default:
				break;
				}
			}
		}
	}

	public void setOffset(float x, float y) {
		this.offsetX = x;
		this.offsetY = y;
	}

	public void setTitle(ap title) {
		titleText.b(0);
		titleText.a(title);
		// The wrapped title goes into nameLabel; the frame pieces are then cut again from the
		// panel texture with the insets in left, right, bottom, top order and handed to the frame.
		ap nt = PoolRegistry.wrapText(titleText,
				nameLabel.getFont(), nameLabel);
		nameLabel.setText(nt);
		buildNinePatch(insets[0], insets[1], insets[2], insets[3]);
		frame.setPatches(borderRegions);
	}

	public void buildNinePatch(int left, int right, int bottom, int top) {
		// Pieces are cut at offsets inside panelRegion, which must be non-null. With a 100x60
		// region and insets of left 20, right 20, bottom 10, top 10, middleWidth is 60 and
		// middleHeight 40, so piece 0 is (0, 0, 20, 10), piece 4 is (20, 10, 60, 40) and piece 8
		// is (80, 50, 20, 10).
		TextureRegion region = assets.panelRegion;

		if (region == null) {
			throw new IllegalArgumentException("region cannot be null.");
		}

		// A zero inset, or a middle size of zero or less when the insets exceed the region, skips
		// that piece, which then keeps its earlier region or the empty one from
		// createBorderRegions.
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - bottom - top;

		// Bottom row
		if (bottom > 0) {
			if (left > 0) {
				borderRegions[0].setRegion(region, 0, 0, left, bottom);
			}
			if (middleWidth > 0) {
				borderRegions[1].setRegion(region, left, 0, middleWidth, bottom);
			}
			if (right > 0) {
				borderRegions[2].setRegion(region, left + middleWidth, 0, right, bottom);
			}
		}
		// Middle row
		if (middleHeight > 0) {
			if (left > 0) {
				borderRegions[3].setRegion(region, 0, bottom, left, middleHeight);
			}
			if (middleWidth > 0) {
				borderRegions[4].setRegion(region, left, bottom, middleWidth, middleHeight);
			}
			if (right > 0) {
				borderRegions[5]
						.setRegion(region, left + middleWidth, bottom, right, middleHeight);
			}
		}
		// Top row
		if (top > 0) {
			if (left > 0) {
				borderRegions[6].setRegion(region, 0, bottom + middleHeight, left, top);
			}
			if (middleWidth > 0) {
				borderRegions[7].setRegion(region, left, bottom + middleHeight, middleWidth, top);
			}
			if (right > 0) {
				borderRegions[8].setRegion(region, left + middleWidth, bottom + middleHeight, right, top);
			}
		}
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setSlideEnabled(boolean enabled) {
		slideEnabled = enabled;
	}

	public void setInteractive(boolean enabled) {
		interactive = enabled;
	}

	public void setOverlayEnabled(boolean enabled) {
		overlayEnabled = enabled;
	}

	public void addChildren() {
		this.addActor(background);
		this.addActor(portrait);
		this.addActor(content);
	}

	// Handle Input
	@Override
	public boolean handleTouch(GuideEvent event) {
		// A true result from the base class ends handling here with false; any other event returns
		// true, and only TOUCH_UP triggers an action.
		if (super.handleTouch(event)) {
			return false;
		}
		switch (event) {
		case TOUCH_UP:
			dispatchAction(event);
			break;
		}
		return true;
	}

	public void dispatchAction(GuideEvent event) {
		// An inactive panel ignores the touch; findTarget may return null, and then no action
		// reaches the stage.
		if (!active) {
			return;
		}
		DeployBase target = findTarget(event);
		if (target != null) {
			stage.handleAction(target.getAction());
		}
	}

	// On Screen
	@Override
	public void onEnter() {
		// The animations start first; then the HUD buttons are switched off and the deploy stage
		// is blocked while the card is shown.
		super.onEnter();
		fadeBackground();
		setButtonsEnabled(false);
		setHighlight(true);
	}

	@Override
	public void onExit() {
		// The panel moves onto the overlay stage before the buttons and the stage are released,
		// and the hero callout check comes last.
		super.onExit();
		attachToView();
		setButtonsEnabled(true);
		setHighlight(false);
		refreshArmy();
	}

	public void setHighlight(boolean enabled) {
		// Entry always blocks the stage, but exit unblocks it only for interactive panels; stage
		// must be a DeployController, or the cast throws ClassCastException.
		if (enabled) {
			((DeployController) stage).setBlocked(true);
		} else if (interactive) {
			((DeployController) stage).setBlocked(false);
		}
	}

	public void setButtonsEnabled(boolean enabled) {
		HomeHud hud = game.getScreenManager().getHomeHud();
		if (hud != null) {
			// Enabling happens only for interactive panels, and disabling only when overlayEnabled
			// is set. With the defaults (interactive false, overlay true), entry disables the
			// shop, achievements and battle log buttons, and exit leaves them disabled.
			if (interactive && enabled) {
				hud.pulseShop();
				hud.pulseAchievements();
				hud.pulseBattleLog();
				hud.setShopTouchable(Touchable.enabled);
				hud.setAchievementsTouchable(Touchable.enabled);
				hud.setBattleLogTouchable(Touchable.enabled);
				hud.finishEdit();
			}
			if (overlayEnabled && !enabled) {
				hud.pulseShopBack();
				hud.pulseAchievementsBack();
				hud.pulseBattleLogBack();
				hud.setShopTouchable(Touchable.disabled);
				hud.setAchievementsTouchable(Touchable.disabled);
				hud.setBattleLogTouchable(Touchable.disabled);
				hud.cancelEdit();
			}
		}
	}

	public void fadeBackground() {
		// The whole panel is made fully opaque before its children start their own animations.
		this.setColor(1, 1, 1, 1);
		portrait.setTint(fadeColor);
		animateBackground();
		moveCard();
		fadeContent();
	}

	public void animateBackground() {
		// clearActions drops any earlier background action so only the new one runs; without the
		// overlay, the background is set to half alpha at once.
		if (overlayEnabled) {
			b_2 action = a_2.d(0.5f, 0.1f);
			background.setTint(tint);
			background.clearActions();
			background.addAction(action);
		} else {
			background.setColor(1, 1, 1, 0.5f);
		}
	}

	public void moveCard() {
		// The portrait is placed at (20, -350) and, after the 0.2 delay, createMoveAction takes it
		// to the offset over 0.3; with both scale and overlay off, it is placed at the offset
		// directly.
		if (scaleEnabled || overlayEnabled) {
			d delay = createDelay(0.2f);
			g move = createMoveAction(offsetX, offsetY, 0.3f);
			portrait.setPosition(20, -350);
			portrait.clearActions();
			portrait.addAction(a_2.a(delay, move));
		} else {
			portrait.setPosition(offsetX, offsetY);
		}
	}

	public void fadeContent() {
		o action;
		// Both branches start content at alpha 0 and differ only in the action chain, the
		// non-animated one ending with hideAction; clearActions drops any chain left from a
		// previous entry.
		if (scaleEnabled || overlayEnabled) {
			content.setColor(1, 1, 1, 0);
			action = a_2.a(a_2.d(0.6f), a_2.c(0.3f));
		} else {
			content.setColor(1, 1, 1, 0);
			action = a_2.a(a_2.d(0.3f), hideAction());
		}
		content.clearActions();
		content.addAction(action);
	}

	public void attachToView() {
		OverlayStage overlay = game.getScreenManager().getOverlayStage();
		// Nothing happens without an overlay stage. A non-interactive panel gets a tinted
		// background, and then the entry action runs either on content alone with the portrait
		// tinted (slide off) or on the whole panel (slide on); an interactive panel gets the entry
		// action only when sliding.
		if (overlay != null) {
			overlay.addPanel(this);
			if (!interactive) {
				background.setTint(tint);
				if (!slideEnabled) {
					portrait.setTint(tint);
					content.clearActions();
					content.addAction(createEntryAction());
				} else {
					this.clearActions();
					this.addAction(createEntryAction());
				}
			} else {
				if (slideEnabled) {
					this.clearActions();
					this.addAction(createEntryAction());
				}
			}
		}
	}

	public void refreshArmy() {
		DeployController deploy = (DeployController) stage;
		if (deploy != null) {
			// The callout plays only when the deploy unit is the same object as the first unit of
			// the home army; a null or empty list skips it.
			UnitData current = deploy.getUnit();
			if (current != null) {
				List<?> units = game.getHomeVillage().getVillage().getArmy().getUnits();
				if (units != null && units.size() > 0 && current == units.get(0)) {
					game.getScreenManager().getHomeHud().playHeroCallout();
				}
			}
		}
	}

	@Override
	public void update() {
		// All four flags return to their defaults, so values set through the setters hold only
		// until the next update; the offsets are not reset.
		scaleEnabled = true;
		slideEnabled = true;
		overlayEnabled = true;
		interactive = false;
	}

}
