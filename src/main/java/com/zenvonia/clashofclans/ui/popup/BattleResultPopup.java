/*
 * Shows the end-of-battle summary: a loot panel with the player's name and resource stock, a gains
 * panel with the opponent's name and gains, a star row with destruction text, a row of up to 18
 * unit slots, and return-home and replay buttons. The constructor builds every widget through the
 * init methods and then adds them to the popup. setBattle must run before onLoad, because onLoad
 * reads the battle to fill names, stars and slots and to cache six resource totals. The labels
 * show zero at first. Once update has accumulated more than 0.4 seconds, they start a single
 * count-up toward the cached totals.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.anim.CounterActions;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.BattleState;
import com.zenvonia.clashofclans.game.battle.PlayerInfo;
import com.zenvonia.clashofclans.game.battle.Resources;
import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.army.ui.ReplayButton;
import com.zenvonia.clashofclans.army.ui.TroopSlot3;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

import java.util.ArrayList;

public class BattleResultPopup extends AbstractPopup {

	private ActorGroup starBar;
	private TextLabel playerNameLabel;
	private TextLabel goldLabel, elixirLabel, darkElixirLabel;
	private TextLabel starsLabel;
	private TextLabel troopCountLabel;
	private TextLabel opponentNameLabel;
	private TextLabel goldGainLabel;
	private TextLabel elixirGainLabel;
	private TextLabel darkElixirGainLabel;
	/**
	 * Three star images; refreshStars swaps each between the filled and empty regions.
	 */
	private ImageActor[] stars;

	/**
	 * Fixed pool of 18 slots, filled in the order hero, troop types, siege, spells by updateSlots.
	 */
	private TroopSlot3[] unitSlots;
	private IconButton returnHomeButton;
	private ReplayButton replayButton;

	/**
	 * Cached by refreshStock and refreshGains at load and read later by refreshCounters, so the
	 * count-ups target the values captured when the popup loaded.
	 */
	private int goldStock, elixirStock, darkElixirStock;
	private int goldGained, elixirGained, darkElixirGained;
	private Battle battle;

	private ImageActor background;
	private ActorGroup gainPanel;
	private ActorGroup lootPanel;

	/**
	 * Reused on every refreshTroops and cleared first, so spells never carry over from a previous
	 * battle.
	 */
	private ArrayList<SpellType> troopList = new ArrayList<SpellType>();
	/**
	 * Together these two fields gate update so the counters start once per load; resetTimer clears
	 * both.
	 */
	private boolean statsUpdated = false;
	private float updateTimer = 0;

	/**
	 * initLayout must come before addActors, since addActors adds the fields that the init methods
	 * create and they would still be null otherwise.
	 */
	public BattleResultPopup(ClashGame app, AssetCache assets) {
		super(app, assets);
		initLayout();
		addActors();
		c(800, 480);
		e(400, 240);
		a(Touchable.disabled);
	}

	public void initLayout() {
		initBackground();
		initLootPanel();
		initGainPanel();
		initStars();
		initReturnHome();
		initReplay();
		initUnitSlots();
	}

	public void addActors() {
		b(background);
		b(lootPanel);
		b(gainPanel);
		b(starBar);
		b(troopCountLabel);
		b(returnHomeButton);
		b(replayButton);
		// The bound of 18 matches the size of the unitSlots array created in initUnitSlots.
		for (int i = 0; i < 18; i++) {
			b(unitSlots[i]);
		}
	}

	public void initBackground() {
		background = new ImageActor(atlas.overlayRegion);
		background.c(1600, 1200);
		background.g(1600, 1200);
		background.b(1, 1, 1, 0);
		background.a(-400, -360);
		background.a(Touchable.disabled);
	}

	public void initLootPanel() {
		TextLabel title = WidgetFactory.createTextButton(LocalizedStrings.lootPanelTitle,
				AssetCache.primaryFont, 0, 442, 34, 50, 0.5f, 0.5f);
		title.a(Color.d);
		title.b(16);

		// Left empty here; refreshStock writes the player's name on each load.
		playerNameLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 420, 34, 50, 0.5f / 0.9f, 0.5f / 0.9f);
		playerNameLabel.b(16);

		TextLabel subtitle = WidgetFactory.createTextButton(LocalizedStrings.lootPanelSubtitle,
				AssetCache.primaryFont, 0, 394, 34, 50, 0.5f, 0.5f);
		subtitle.a(Color.d);
		subtitle.b(16);

		ImageActor gold = new ImageActor(atlas.goldIconRegion);
		gold.g(25, 25);
		gold.a(8, 375, 25, 25);
		// The initial text is replaced by a formatted zero in refreshStock and later counted up by
		// refreshCounters.
		goldLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 42, 366, -40, 50, 0.4f / 0.9f,
				0.4f / 0.9f);
		goldLabel.b(16);

		ImageActor elixir = new ImageActor(atlas.elixirIconRegion);
		elixir.c(25, 25);
		elixir.g(25, 25);
		elixir.a(8, 345);
		elixirLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 42, 334, -40, 50, 0.4f / 0.9f,
				0.4f / 0.9f);
		elixirLabel.b(16);

		ImageActor darkElixir = new ImageActor(atlas.darkElixirIconRegion);
		darkElixir.c(25, 25);
		darkElixir.g(25, 25);
		darkElixir.a(8, 305);
		darkElixirLabel = WidgetFactory.createTextLabelWithStyle("dddd",
				AssetCache.primaryFont, 42, 293, -40, 50, 0.4f / 0.9f,
				0.4f / 0.9f);
		darkElixirLabel.b(16);

		// The icons and labels are children of one group, so the single group position at the end
		// shifts the whole panel.
		lootPanel = new ActorGroup();
		lootPanel.b(gold);
		lootPanel.b(elixir);
		lootPanel.b(darkElixir);
		lootPanel.b(title);
		lootPanel.b(playerNameLabel);
		lootPanel.b(goldLabel);
		lootPanel.b(elixirLabel);
		lootPanel.b(darkElixirLabel);
		lootPanel.b(subtitle);
		lootPanel.a(250, -50);
		gold.a(Touchable.disabled);
		elixir.a(Touchable.disabled);
		darkElixir.a(Touchable.disabled);
	}

	public void initGainPanel() {
		TextLabel title = WidgetFactory.createTextButton(LocalizedStrings.gainPanelTitle,
				AssetCache.primaryFont, 0, 442, 60, 50, 0.5f, 0.5f);
		title.a(Color.d);
		// Left empty here; refreshGains writes the opponent's name on each load.
		opponentNameLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 420, 783, 50, 0.5f / 0.9f,
				0.5f / 0.9f);
		TextLabel subtitle = WidgetFactory.createTextButton(LocalizedStrings.gainPanelSubtitle,
				AssetCache.primaryFont, 0, 394, 783, 50, 0.5f, 0.5f);
		subtitle.a(Color.d);
		ImageActor gold = new ImageActor(atlas.goldIconRegion);
		gold.g(25, 25);
		gold.a(0, 375, 25, 25);
		// The three gain labels are set to zero by refreshGains and counted up by refreshCounters.
		goldGainLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 366, 753, 50, 0.4f / 0.9f,
				0.4f / 0.9f);
		goldGainLabel.e(30);

		ImageActor elixir = new ImageActor(atlas.elixirIconRegion);
		elixir.c(25, 25);
		elixir.g(25, 25);
		elixir.a(0, 345);
		elixirGainLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 30, 334, 753, 50, 0.4f / 0.9f,
				0.4f / 0.9f);

		ImageActor darkElixir = new ImageActor(atlas.darkElixirIconRegion);
		darkElixir.c(25, 25);
		darkElixir.g(25, 25);
		darkElixir.a(0, 305);
		darkElixirGainLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 30, 293, 753, 50, 0.4f / 0.9f,
				0.4f / 0.9f);
		
		gainPanel = new ActorGroup();
		gainPanel.b(gold);
		gainPanel.b(elixir);
		gainPanel.b(darkElixir);
		gainPanel.b(title);
		gainPanel.b(opponentNameLabel);
		gainPanel.b(subtitle);
		gainPanel.b(goldGainLabel);
		gainPanel.b(elixirGainLabel);
		gainPanel.b(darkElixirGainLabel);
		gainPanel.a(510, -50);
		gold.a(Touchable.disabled);
		elixir.a(Touchable.disabled);
		darkElixir.a(Touchable.disabled);
	}

	public void initStars() {
		starBar = new ActorGroup();
		TextLabel title = WidgetFactory.createTextButton(LocalizedStrings.starsTitle,
				AssetCache.primaryFont, 0, 35, 800, 50, 0.33333334f, 0.33333334f);
		title.b(1);
		title.a(Touchable.disabled);

		// The three slots are spaced 40 apart from x 345, giving 345, 385 and 425.
		stars = new ImageActor[3];
		for (int i = 0; i < stars.length; i++) {
			stars[i] = new ImageActor(atlas.starSlotRegion);
			stars[i].a(345 + i * 40, -20);
			stars[i].c(30, 30);
			stars[i].g(30, 30);
			stars[i].a(Touchable.disabled);
		}
		// Receives the formatted destruction text in refreshStars.
		starsLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 10, 800, 50, 0.5f, 0.5f);
		starsLabel.b(1);
		starsLabel.a(Touchable.disabled);
		for (int i = 0; i < stars.length; i++) {
			starBar.b(stars[i]);
		}
		starBar.b(title);
		starBar.b(starsLabel);
		starBar.a(0, 300, 130, 70);
		starBar.a(Touchable.disabled);
	}

	public void initReturnHome() {
		// The same region is passed as the pressed region below, so the button image does not
		// change when pressed.
		com.badlogic.gdx.graphics.g2d.p  tex = atlas.buttonRegion;
		UiFont font = AssetCache.primaryFont;
		returnHomeButton = new IconButton(tex, LocalizedStrings.returnHomeText, font, 0, 20, 0.3888889f,
				30 / 72f, 1);
		returnHomeButton.setAction(ButtonAction2.RETURN_HOME);
		returnHomeButton.setChildrenTouchable(Touchable.disabled);
		returnHomeButton.a(267, 30);
		returnHomeButton.setPressedRegion(tex);
		returnHomeButton.setLabelOffset(8, 15);
		b(returnHomeButton);
	}

	public void initReplay() {
		com.badlogic.gdx.graphics.g2d.p  tex = atlas.buttonRegion;
		UiFont font = AssetCache.primaryFont;
		// The replay button keeps a reference to this popup, and setBattle later hands it the
		// battle listener.
		replayButton = new ReplayButton(tex, LocalizedStrings.replayText, font, 0, 20, 0.3888889f, 30 / 72f, 1);
		replayButton.setAction(ButtonAction2.REPLAY);
		replayButton.setChildrenTouchable(Touchable.disabled);
		replayButton.a(417, 30);
		replayButton.setPressedRegion(tex);
		replayButton.setPopup(this);
		replayButton.setLabelOffset(8, 15);
	}

	/**
	 * The slots first get positions of i times 33 at height 150, which layoutSlots(18) at the end
	 * replaces. Images are attached to every slot before any label is attached.
	 */
	public void initUnitSlots() {
		troopCountLabel = WidgetFactory.createTextButton(LocalizedStrings.troopsTitle,
				AssetCache.primaryFont, 0, 170, 800, 50, 0.3888889f, 0.3888889f);
		troopCountLabel.b(1);
		unitSlots = new TroopSlot3[18];
		for (int i = 0; i < unitSlots.length; i++) {
			unitSlots[i] = new TroopSlot3(atlas, 30, 30);
			unitSlots[i].a(i * 33, 150);
			unitSlots[i].setLabelColor(AssetCache.white);
		}

		for (int i = 0; i < 18; i++) {
			unitSlots[i].attachImage();
		}

		for (int i = 0; i < 18; i++) {
			unitSlots[i].attachLabel();
		}

		layoutSlots(18);
	}

	// Centres the first `total` slots horizontally in the 800 px wide popup.
	public void layoutSlots(int total) {
		// Each slot is 30 wide with a 3 gap, so the row is 33 times total minus 3 wide. For 5
		// slots the width is 162 and startX is 319, placing slots at 319, 352, 385, 418 and 451. A
		// total of 0 leaves every position unchanged.
		if (total > 0) {
			float width = 30 * total + 3 * (total - 1);
			float startX = (800 - width) * 0.5f;

			for (int i = 0; i < total; i++) {
				unitSlots[i].a(i * 33 + startX, 110);
			}
		}
	}

	/**
	 * Must be called before onLoad, because every refresh method reads this battle.
	 */
	public void setBattle(Battle battle, BattleListener listener) {
		this.battle = battle;
		replayButton.setBattleListener(listener);
	}

	/** Return home leaves the replay; Replay plays the battle again. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// Matched by identity against the two buttons; a tap on any other actor does nothing.
		// Replay passes the replay button's report and -1 to loadScene.
		if (tapped == returnHomeButton) game.getScreenHub().getGroundLayer().returnHome();
		else if (tapped == replayButton) game.getScreenHub().getVillageController().loadScene(SceneMode.REPLAY, replayButton.getReport(), -1);
	}

	@Override
	public void fadeIn() {
		d();
		b(1.0F, 1.0F, 1.0F, 0.0F);
		com.badlogic.gdx.f.a.a.b_2 wait = Actions.c(0.1f);
		// The sequence runs the 0.1 second step before this 0.4 second step, which is eased by
		// Interpolation.z_3. Both are then wrapped with the 2.5, 2.5 step into one action on the
		// popup.
		com.badlogic.gdx.f.a.a.n fadeIn = Actions.c(1.0f, 1, 0.4f);
		fadeIn.a(Interpolation.z_3);
		com.badlogic.gdx.f.a.a.i seq = Actions.b(wait, fadeIn);
		com.badlogic.gdx.f.a.a.o scale = Actions.a(Actions.b(2.5f, 2.5f), seq);
		scale.a();
		a(scale);
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// resetTimer runs first so that update starts the counters again for this load. The stock
		// and gains must be cached before refreshCounters reads them.
		resetTimer();
		refreshStock();
		refreshGains();
		refreshStars();
		refreshTroops();
		b(1, 1, 1, 1);
		setButtonStyles();
	}

	public void resetTimer() {
		updateTimer = 0;
		statsUpdated = false;
	}

	public void setButtonStyles() {
		// The localized button texts are applied again on every load.
		returnHomeButton.setText(LocalizedStrings.returnHomeText);
		replayButton.setText(LocalizedStrings.replayText);
	}

	/**
	 * The spell list gets at most one entry, the hero's spell, and only when the state's spell
	 * level is above 0.
	 */
	public void refreshTroops() {
		BattleState state = battle.getState();
		HeroType hero = state.getHero();
		boolean heroAvailable = state.isHeroAvailable();
		boolean siegeAvailable = state.isSiegeAvailable();
		TroopQueue troops = state.getTroops();

		troopList.clear();

		int spellLevel = state.getSpellLevel();
		if (spellLevel > 0) {
			troopList.add(state.getHero().getSpell());
		}
		updateSlots(troops, troopList, hero, heroAvailable, siegeAvailable,
				spellLevel);
	}

	public void updateSlots(TroopQueue troops, ArrayList<SpellType> spells,
			HeroType hero, boolean hasHero, boolean hasSiege, int spellLevel) {
		int troopTotal = troops.getTypeCount();
		// Example: a hero, 3 troop types, a siege and 1 spell give a total of 6. The hero goes in
		// slot 0, the troops in slots 1 to 3, the siege in slot 4 and the spell in slot 5. Slots 6
		// to 17 get a(false).
		int total = troopTotal + spells.size() + (hasHero ? 1 : 0)
				+ (hasSiege ? 1 : 0);
		int mark = 0;
		int len = unitSlots.length;

		if (hasHero) {
			unitSlots[0].a(true);
			unitSlots[0].updateTroop(hero, null, null, false, 1, 1);
			mark += 1;
		}

		for (int i = mark; i < troopTotal + mark; i++) {
			// Troop indices at or past 18 are skipped rather than written.
			if (i < len) {
				unitSlots[i].a(true);
				// i minus mark maps the slot index back to the troop queue index, since the hero
				// may occupy slot 0.
				TroopType type = troops.getType(i - mark);
				final int amount = troops.getCount(i - mark);
				unitSlots[i].updateTroop(null, type, null, false, amount, 1);
			}
		}

		if (hasSiege) {
			unitSlots[troopTotal + mark].a(true);
			unitSlots[troopTotal + mark].updateTroop(null, null, null, true, 1,
					1);
			mark += 1;
		}

		// mark now points past the hero, the troops and the siege, which is the first spell slot.
		mark += troopTotal;

		for (int i = mark; i < total; i++) {
			if (i < len) {
				unitSlots[i].a(true);
				SpellType type = spells.get(i - mark);
				unitSlots[i].updateTroop(null, null, type, false, 1, spellLevel);
			}
		}

		// Unused slots get the false counterpart of the a(true) that used slots received, and then
		// only the used slots are centred.
		for (int i = total; i < len; i++) {
			unitSlots[i].a(false);
		}

		layoutSlots(total);
	}

	public void refreshStock() {
		Resources resources = battle.getResources();
		PlayerInfo base = battle.getPlayerInfo();
		// The totals are cached here while the labels show zero; refreshCounters later counts each
		// label up from 0 to its total.
		goldStock = resources.getStock(ResourceType.Gold);
		elixirStock = resources.getStock(ResourceType.Elixir);
		darkElixirStock = battle.getDarkElixirLoot().getAmount();
		String name = base.getPlayerName();

		goldLabel.a(TextTemplates.formatNumber(0));
		elixirLabel.a(TextTemplates.formatNumber(0));
		darkElixirLabel.a(TextTemplates.formatNumber(0));
		playerNameLabel.a((CharSequence) name);
	}

	public void refreshGains() {
		Resources resources = battle.getResources();
		PlayerInfo base = battle.getPlayerInfo();
		goldGained = resources.getGained(ResourceType.Gold);
		elixirGained = resources.getGained(ResourceType.Elixir);
		darkElixirGained = -battle.getDarkElixirLoot().getAmount();
		String name = base.getOpponentName();

		goldGainLabel.a(TextTemplates.formatNumber(0));
		elixirGainLabel.a(TextTemplates.formatNumber(0));
		darkElixirGainLabel.a(TextTemplates.formatNumber(0));
		opponentNameLabel.a((CharSequence) name);
	}

	public void refreshStars() {
		// The format receives the destruction value from the battle result.
		starsLabel.a(TextTemplates.format(LocalizedStrings.starsDetailFormat, battle.getResult()
				.getDestruction()));

		int score = battle.getResult().getStars();
		int len = stars.length;

		// The first score stars are filled and the rest are empty: a score of 2 fills stars 0 and
		// 1 and leaves star 2 empty. A score of 3 or more fills all three.
		for (int i = 0; i < len; i++) {
			if (i < score) {
				stars[i].setRegion(atlas.starFilledRegion);
			} else {
				stars[i].setRegion(atlas.starEmptyRegion);
			}
		}
	}

	/**
	 * Each label counts from 0 to its cached total. d() is called on the label before each new
	 * count-up is added.
	 */
	public void refreshCounters() {
		goldLabel.d();
		goldLabel.a(CounterActions.countUp(0, goldStock));

		elixirLabel.d();
		elixirLabel.a(CounterActions.countUp(0, elixirStock));
		
		darkElixirLabel.d();
		darkElixirLabel.a(CounterActions.countUp(0, darkElixirStock));
		
		goldGainLabel.d();
		goldGainLabel.a(CounterActions.countUp(0, goldGained));
		
		elixirGainLabel.d();
		elixirGainLabel.a(CounterActions.countUp(0, elixirGained));
		
		darkElixirGainLabel.d();
		darkElixirGainLabel.a(CounterActions.countUp(0, darkElixirGained));
	}

	@Override
	public void bounce() {
		d();
		float target = 1.0300001f;
		a(Actions.b(target));
	}

	// Starts the counters once, after the popup has been shown for a moment.
	@Override
	public void update(float delta) {
		updateTimer += delta;
		// After the threshold the timer is pinned at 0.8, so it stays past 0.4. statsUpdated
		// limits refreshCounters to one call until resetTimer runs on the next load.
		if (updateTimer > 0.4f) {
			updateTimer = 0.8f;
			if (!statsUpdated) {
				refreshCounters();
				statsUpdated = true;
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		// Repeats on the popup and on all six counter labels the same d() call that comes before
		// each count-up.
		d();
		goldLabel.d();
		elixirLabel.d();
		darkElixirLabel.d();
		goldGainLabel.d();
		elixirGainLabel.d();
		darkElixirGainLabel.d();
	}
}
