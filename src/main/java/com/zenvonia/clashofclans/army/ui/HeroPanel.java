/*
 * Builds one hero's card from AssetCache regions for a HeroType, keeping two layouts: topGroup
 * holds the background, fourteen slot images, hero art, side pieces, info button and three labels,
 * while bottomGroup holds a frame, a flipped title bar, two icons and three text labels. The
 * constructor must set heroType before building, since art, icons and texts are chosen by it.
 * toggleMode flips toggled and queues a three-step action whose middle step runs refreshLayout,
 * which passes the shared right side and shadow to whichever group is now chosen. activate and
 * deactivate switch colours and slotsActive, which gates updateSlots.
 */
package com.zenvonia.clashofclans.army.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.factory.LabelFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;

public class HeroPanel extends UiGroup {

	/**
	 * White is used by activate for background and art; gray marks the background when it is
	 * created and on deactivate, and light gray marks the art on deactivate.
	 */
	private static final Color COLOR_WHITE = new Color(1f, 1f, 1f, 1f);
	private static final Color COLOR_GRAY = new Color(0.5f, 0.5f, 0.5f, 1);
	private static final Color COLOR_LIGHT_GRAY = new Color(0.6f, 0.6f, 0.6f, 1);

	/**
	 * updateSlots, deactivate and reset walk all fourteen slots, but animateAllSlots starts only
	 * indices 0 to 2; the rest start only through updateSlots.
	 */
	private UiImage[] slots = new UiImage[14];
	private boolean slotsActive = false, toggled = false;
	/**
	 * Last value given to activate or deactivate; toggleMode reuses it in both scale steps.
	 */
	private float scale = 1f;

	private UiImage heroArt;
	private UiImage heroBackground, heroShadow, heroLeftSide, heroMidSide, heroRightSide, heroFrame, heroBadge, heroTitleBar, heroIcon,
			heroSubIcon;
	private UiLabel heroLevelLabel, heroCountLabel, heroStatusLabel;
	private UiLabel heroButtonOne, heroButtonTwo, heroButtonThree;

	private HeroButton heroInfoButton;

	private TextureRegion heroArtRegion;

	private UiGroup topGroup, bottomGroup;
	private HeroType heroType;

	private AssetCache assets;

	/**
	 * initActors must run before initOverlay because createHeroIcons reads heroRightSide.I(),
	 * which only createHeroArt fills.
	 */
	public HeroPanel(float width, float height, AssetCache assets, HeroType type) {
		this.assets = assets;
		a(width, height);
		setHeroType(type);
		initActors();
		initOverlay();
		addShadow(this);
	}

	/**
	 * Creates the slot images
	 */
	public void createSlots() {
		int i = 0, len = slots.length;
		for (; i < len; i++) {
			slots[i] = new UiImage(assets.slotRegion);
			slots[i].a(Touchable.disabled);
		}
	}

	/**
	 * Based on the current type, load the area image from asset cache
	 */
	public void createHeroArt() {
		heroLeftSide = new UiImage();
		heroMidSide = new UiImage();
		heroRightSide = new UiImage();
		heroLeftSide.a(42, 256);
		heroMidSide.a(-7, 83);
		heroRightSide.a(42, -2);
		heroLeftSide.a(Touchable.disabled);
		heroMidSide.a(Touchable.disabled);
		heroRightSide.a(Touchable.disabled);
		// Only Axeman, Archer, Pirate and Witch are handled; for any other type, or a null region,
		// heroArt stays null and the side pieces get no region here.
		TextureRegion region = assets.getHeroRegionN(heroType);
		if (region != null) {
			if (heroType == HeroType.Hero_Axeman) {
				// The Axeman gets a new region on the same source (from k()) whose four setRegion
				// values come from l(), m() plus 0.05, n() minus 0.1 and o(), leaving the cached
				// region itself unchanged.
				heroArtRegion = new TextureRegion();
				float regionX = region.l();
				float regionY = region.m();
				float regionWidth = region.n();
				float regionHeight = region.o();
				heroArtRegion.a(region.k());
				heroArtRegion.setRegion(regionX, regionY + 0.05f, regionWidth - 0.1f, regionHeight);
				heroArt = new UiImage(heroArtRegion);
				heroLeftSide.b(assets.axemanLeftRegion);
				heroMidSide.b(assets.axemanMidRegion);
				heroRightSide.b(assets.axemanRightRegion);
				heroArt.m(0.55f);
				placeHeroArt(22f, 95f, heroArtRegion);
			} else if (heroType == HeroType.Hero_Archer) {
				heroArt = new UiImage(region);
				heroArt.m(0.55f);
				heroLeftSide.b(assets.archerLeftRegion);
				heroMidSide.b(assets.archerMidRegion);
				heroRightSide.b(assets.archerRightRegion);
				placeHeroArt(27, 77f, region);
			} else if (heroType == HeroType.Hero_Pirate) {
				heroArt = new UiImage(region);
				heroArt.m(0.55f);
				heroLeftSide.b(assets.pirateLeftRegion);
				heroMidSide.b(assets.pirateMidRegion);
				heroRightSide.b(assets.pirateRightRegion);
				placeHeroArt(37f, 90f, region);
			} else if (heroType == HeroType.Hero_Witch) {
				heroArt = new UiImage(region);
				heroArt.m(0.55f);
				heroLeftSide.b(assets.witchLeftRegion);
				heroMidSide.b(assets.witchMidRegion);
				heroRightSide.b(assets.witchRightRegion);
				placeHeroArt(35f, 90f, region);
			}
			if (heroArt != null) {
				heroArt.a(Touchable.disabled);
			}
		}
	}

	/**
	 * offX and offY are both zero, so the origin passed is (0, 0) and the position is exactly (x,
	 * y); placeHeroArt(27, 77, region) gives e(0, 0) and a(27, 77). Nothing is done for a null
	 * region, and heroArt must already exist.
	 */
	public void placeHeroArt(float x, float y, TextureRegion region) {

		if (region != null) {

			float regionWidth = region.r();
			float regionHeight = region.s();

			float offX = 0.0f, offY = 0.0f;
			heroArt.e(regionWidth * offX, regionHeight * offY);
			heroArt.a(x - regionWidth * offX, y - regionHeight * offY);

		}

	}

	public void setHeroType(HeroType type) {
		heroType = type;
	}

	public HeroType getHeroType() {
		return heroType;
	}

	/**
	 * Create actors and add to group
	 */
	public void initActors() {

		createSlots();
		createBackground();
		createInfoButton();
		createHeroArt();
		createLabels();

		topGroup = new UiGroup();
		topGroup.b(heroBackground);
		int i = 0, len = slots.length;
		for (; i < len; i++) {
			topGroup.b(slots[i]);
		}
		topGroup.b(heroArt);
		topGroup.b(heroBadge);
		topGroup.b(heroLeftSide);
		topGroup.b(heroMidSide);
		topGroup.b(heroRightSide);
		topGroup.b(heroInfoButton);
		topGroup.b(heroShadow);
		topGroup.b(heroLevelLabel);
		topGroup.b(heroCountLabel);
		topGroup.b(heroStatusLabel);

	}

	/**
	 * Create overlay(alternate layout) and add to group
	 */
	public void initOverlay() {

		// Despite their names, createHeroBadge builds heroFrame, createHeroIcons builds the title
		// bar, and createHeroButtons builds both icons and the three overlay labels.
		bottomGroup = new UiGroup();
		createHeroBadge();
		createHeroIcons();
		createHeroButtons();
		bottomGroup.b(heroFrame);
		bottomGroup.b(heroTitleBar);
		bottomGroup.b(heroIcon);
		bottomGroup.b(heroSubIcon);
		bottomGroup.b(heroButtonOne);
		bottomGroup.b(heroButtonTwo);
		bottomGroup.b(heroButtonThree);

	}

	/**
	 * Creates the overlay frame
	 */
	public void createHeroBadge() {
		heroFrame = new UiImage(assets.frameRegion);
		heroFrame.a(Touchable.disabled);
	}

	/**
	 * Creates the overlay title bar from a flipped copy of the right side region
	 */
	public void createHeroIcons() {
		TextureRegion titleRegion = new TextureRegion();
		titleRegion.a(heroRightSide.I());
		// flip(false, true) flips the title region on the y axis only.
		titleRegion.flip(false, true);
		heroTitleBar = new UiImage(titleRegion);
		heroTitleBar.a(42, 263);
		heroTitleBar.a(Touchable.disabled);
	}

	/**
	 * Creates the overlay icons and text labels of the current hero
	 */
	public void createHeroButtons() {
		TextureRegion artRegion;
		// hero icon
		artRegion = assets.createCommonFontRegion(heroType);
		heroIcon = new UiImage(artRegion);
		heroIcon.a(Touchable.disabled);
		heroIcon.g(50, 50);
		heroIcon.a(15, 140);
		// sub icon
		artRegion = assets.createNormalFontRegion(heroType);
		heroSubIcon = new UiImage(artRegion);
		heroSubIcon.a(Touchable.disabled);
		heroSubIcon.g(50, 50);
		heroSubIcon.a(15, 60);
		heroButtonOne = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 15, 220, 140, 50, 0.3888889f,
				0.3888889f);
		// Each overlay label's text comes from a different PoolRegistry pool keyed by heroType
		// (icon, portrait, then label pools), wrapped with that label's k() and handed back to the
		// label.
		ap drawable = PoolRegistry.wrapText(PoolRegistry.heroIconPools.get(heroType), heroButtonOne.k(), heroButtonOne);
		heroButtonOne.a(drawable);
		heroButtonOne.b(10);
		// The offsets sum to a position of (72, 146); the third label sits at (72, 65).
		heroButtonTwo = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20 + 52, 120 + 26, 90, 50, 1 / 3f,
				1 / 3f);
		drawable = PoolRegistry.wrapText(PoolRegistry.heroPortraitPools.get(heroType), heroButtonTwo.k(), heroButtonTwo);
		heroButtonTwo.a(drawable);
		heroButtonTwo.b(10);
		heroButtonThree = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 20 + 52, 65, 90, 50, 1 / 3f,
				1 / 3f);
		drawable = PoolRegistry.wrapText(PoolRegistry.heroLabelPools.get(heroType), heroButtonThree.k(), heroButtonThree);
		heroButtonThree.a(drawable);
		heroButtonThree.b(10);
	}

	/**
	 * Sets the target's origin to the center of the shadow region and its size
	 * to the region's size
	 */
	public void addShadow(UiGroup target) {

		TextureRegion region = assets.shadowRegion;

		if (region != null) {

			float regionWidth = region.r();
			float regionHeight = region.s();

			target.e(regionWidth * 0.5f, regionHeight * 0.5f);
			target.c(regionWidth, regionHeight);

		}

	}

	public void createBackground() {
		heroBackground = new UiImage(assets.backgroundRegion);
		heroBackground.a(Touchable.disabled);
		heroBackground.a(COLOR_GRAY);
		heroBackground.a(6f, 120f);
		heroShadow = new UiImage(assets.shadowRegion);
		heroShadow.a(Touchable.disabled);
		heroShadow.a(-13.5f, -8);
		heroBadge = new UiImage(assets.badgeRegion);
		heroBadge.a(Touchable.disabled);
	}

	/**
	 * Create the hero info button
	 */
	public void createInfoButton() {

		TextureRegion region = assets.infoRegion;
		heroInfoButton = new HeroButton(region);
		heroInfoButton.setButtonAction(ButtonAction.HERO_INFORMATION);

		// The info button box is its region plus 20 each way, so a 40 by 40 region gives 60 by 60;
		// with no region the size is skipped but the button is still placed at (5, 243).
		if (region != null) {
			float regionWidth = region.r();
			float regionHeight = region.s();
			heroInfoButton.c(regionWidth + 20, regionHeight + 20);
		}

		heroInfoButton.a(5, 243);

	}

	public void createLabels() {

		heroStatusLabel = LabelFactory.createTextLabelWithStyle(LocalizedStrings.heroStatusText, AssetCache.primaryFont, 0, 100,
				170, 50, 0.44444445f, 0.44444445f);
		heroStatusLabel.b(1);
		// The sums place the level label at (68, 28) and the count label at (68, 52).
		heroLevelLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 10 + 58, 10 + 18, 130, 50,
				0.44444445f, 0.44444445f);
		heroCountLabel = LabelFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 10 + 58, 10 + 42, 130, 50,
				0.44444445f, 0.44444445f);

	}

	/**
	 * Restarts any slot whose c().b has fallen to zero or below, using the inactive form of
	 * animateSlot; does nothing until activate has set slotsActive.
	 */
	public void updateSlots() {
		if (slotsActive) {
			int i = 0, len = slots.length;
			for (; i < len; i++) {
				if (slots[i].c().b <= 0) {
					animateSlot(i, false);
				}
			}
		}
	}

	/**
	 * Both branches build the same three steps and differ only in the toggled value and the
	 * Runnable; showing also passes true to topGroup.b first.
	 */
	public void toggleMode() {
		if (toggled) {
			toggled = false;
			d();
			a(Actions.a(Actions.c(0f, scale, 0.12f), Actions.run(new HeroPanelRefreshOnHide(this)),
					Actions.c(scale, scale, 0.12f)));
		} else {
			toggled = true;
			topGroup.b(true);
			d();
			a(Actions.a(Actions.c(0f, scale, 0.12f), Actions.run(new HeroPanelRefreshOnShow(this)),
					Actions.c(scale, scale, 0.12f)));
		}
	}

	public void animateAllSlots() {
		int i = 0, len = 3;
		for (i = 0; i < len; i++) {
			animateSlot(i, true);
		}
	}

	/**
	 * Animates a given slot
	 */
	public void animateSlot(int i, boolean active) {
		com.badlogic.gdx.f.a.a.d el;
		float len;
		if (active) {
			// Math.random() * 0 is always 0, so active slots start with no random Actions.d
			// argument, while the other branch passes a value in [0, 4).
			el = Actions.d((float) Math.random() * 0);
			len = 1.5f + (float) Math.random();
		} else {
			el = Actions.d(4 * (float) Math.random());
			len = 1.5f + (float) Math.random();
		}
		// targetX lies in [25, 135); targetY peaks at targetX 85, giving [210, 240), and at
		// targetX 25 gives [180, 210).
		float targetX = 25f + 110 * (float) Math.random();
		float targetY = +210 - Math.abs(85 - targetX) * 0.5f + 30 * (float) Math.random();
		// This local scale, in [0.3, 0.8), shadows the field and is only for the slot.
		float scale = 0.3f + (float) Math.random() * 0.5f;
		// The repeat count is (int)(len / 0.4), so len 1.5 gives 3 and len 2.49 gives 6.
		com.badlogic.gdx.f.a.a.o dr = Actions.a(el, Actions.b(Actions.a(targetX, targetY, 0.8f + len), Actions.a(
				Actions.repeat((int) (len / 0.4f), Actions.a(Actions.d(0.5f, 0.2f), Actions.d(1f, 0.2f))),
				Actions.d(0f, 0.4f))));
		slots[i].b(1, 1, 1, 1f);
		slots[i].a(targetX, 125);
		slots[i].m(scale);
		slots[i].a(dr);
	}

	public void activate(float scale) {
		this.scale = scale;
		heroShadow.a(true);
		heroBackground.a(COLOR_WHITE);
		heroArt.a(COLOR_WHITE);
		m(scale);
		animateAllSlots();
		slotsActive = true;
	}

	/**
	 * Unlike activate, this starts no slot animation and passes alpha 0 plus d() to all fourteen
	 * slots.
	 */
	public void deactivate(float scale) {
		this.scale = scale;
		heroShadow.a(false);
		heroBackground.a(COLOR_GRAY);
		heroArt.a(COLOR_LIGHT_GRAY);
		m(scale);
		slotsActive = false;
		int i = 0, len = slots.length;
		for (; i < len; i++) {
			slots[i].b(1, 1, 1, 0f);
			slots[i].d();
		}
	}

	public void resetHeroArt() {
		heroArt.d();
		heroArt.m(0.55f);
	}

	/**
	 * Goes straight back to the front layout with no animated steps, refreshing the labels as
	 * refreshLayout does.
	 */
	public void hideOverlay() {
		toggled = false;
		refreshLayout();
	}

	/**
	 * Both groups are passed to c() before either is rebuilt, so only the chosen group is passed
	 * to the panel's b.
	 */
	public void refreshLayout() {
		if (toggled) {
			c(topGroup);
			c(bottomGroup);
			bottomGroup.b(heroRightSide);
			bottomGroup.b(heroShadow);
			b(bottomGroup);
		} else {
			c(topGroup);
			c(bottomGroup);
			topGroup.b(heroRightSide);
			topGroup.b(heroShadow);
			b(topGroup);
			updateLevelLabel();
			updateCountLabel();
			updateStatusLabel();
		}
	}

	public boolean isToggled() {
		return toggled;
	}

	/**
	 * The names are shifted: this fills heroStatusLabel with the hero palette, updateCountLabel
	 * fills heroLevelLabel with getCurrentUpgrades(1), and updateStatusLabel fills heroCountLabel
	 * with getMaxUpgrades(1).
	 */
	public void updateLevelLabel() {
		heroStatusLabel.a(assets.getHeroPalette(heroType));
	}

	public void updateCountLabel() {
		int currentUpgrades = heroType.getCurrentUpgrades(1);
		heroLevelLabel.a(TextTemplates.formatInt(currentUpgrades));
	}

	public void updateStatusLabel() {
		int maxUpgrades = heroType.getMaxUpgrades(1);
		heroCountLabel.a(TextTemplates.formatInt(maxUpgrades));
	}

	/**
	 * Null checks let this run before the groups exist; slots are assumed created.
	 */
	public void reset() {
		int i = 0, len = slots.length;
		d();
		if (topGroup != null) {
			topGroup.d();
			topGroup.b(false);
		}
		if (bottomGroup != null) {
			bottomGroup.d();
			bottomGroup.b(false);
		}
		for (; i < len; i++) {
			slots[i].d();
		}
	}


	/** Whether a tap may choose this hero; the choice screen sets it again each frame. */
	public boolean selectable;
}
