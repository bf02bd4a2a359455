package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.math.ag;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiGroup;
import com.zenvonia.engine.ui.UiImage;
import com.zenvonia.engine.ui.UiLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.FlashingImage;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.BattleObserver;
import com.zenvonia.clashofclans.game.battle.Resources;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.event.PooledMC;
import com.zenvonia.clashofclans.protocol.Stats;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class AttackScreen2 extends BaseStage implements BattleObserver {
	private ClashGame game;
	private AssetCache assets;

	// Scene components
	public UiGroup rootGroup;
	public UiGroup statsGroup;
	public UiGroup headerGroup;
	public UiGroup troopBarGroup;
	public UiLabel banner;
	public UiLabel detailLabel;
	public UiLabel nameLabel;
	public UiLabel timerLabel;
	public UiLabel elixirLabel;
	public UiLabel goldLabel;
	public UiLabel goldMaxLabel;
	public UiLabel elixirMaxLabel;
	public UiLabel capacityLabel;
	public UiImage[] troopIcons;
	public FlashingImage[] troopSlots;
	public IconButton returnButton;

	// Exit animation parameter
	private float elapsed;
	private boolean ready = true;

	// Battle statistics
	private Battle attackSession;
	private BattleListener village;
	private int deployedCount = 0;
	private int troopSlotCount = 0;
	private int minIndex = 1;

	// Last shown resource amounts
	private int lastGold = -1;
	/**
	 * -1 differs from any non-negative amount, so the first update refreshes the label.
	 * resetResources overwrites these fields with the current values, so after showBattle only a
	 * real change triggers an update.
	 */
	private int lastElixir = -1;
	private int lastGoldMax = -1;
	private int lastElixirMax = -1;
	private boolean finished = false;
	private BattlePhase state = BattlePhase.WAITING;
	/**
	 * Each entry holds the actor pressed by that pointer index, and null means the pointer holds
	 * nothing. The array length also bounds which pointer indices are accepted.
	 */
	private b_2[] deployed = new b_2[20];
	private ag touchPoint = new ag();

	/**
	 * Construct a view for an attack
	 */
	public AttackScreen2(ClashGame game, AssetCache assets, float width,
			float height, boolean autoUpdate, com.badlogic.gdx.graphics.g2d.h spriteBatch) {
		super(width, height, autoUpdate, spriteBatch);
		this.game = game;
		this.assets = assets;
		init();
	}

	/**
	 * Initialize the UI components
	 */
	public void init() {
		rootGroup = new UiGroup();

		// Return to home button
		initReturnButton();

		// Notification banner
		initBanner();

		// Troop queue bar
		initTroopBar();

		// Player stats panel
		initStatsPanel();

		// Player header info
		initHeaderPanel();

		addActor(rootGroup);
	}

	/**
	 * Initialize the return home button
	 */
	public void initReturnButton() {
		com.badlogic.gdx.graphics.g2d.p border = assets.buttonPatch;
		UiFont font = AssetCache.primaryFont;

		returnButton = new IconButton(border, LocalizedStrings.returnIcon,
				font, 0, 18, 0.33333334f, 0.3888889f, 1);
		returnButton.setAction(ButtonAction.BATTLE_END);
		returnButton.setContentTouchable(n.disabled);
		returnButton.a(348, 446);
		returnButton.setPressedBackground(border);
		returnButton.setPadding(8, 15);
		rootGroup.b(returnButton);
	}

	/**
	 * Initialize the notification banner
	 */
	public void initBanner() {
		banner = WidgetFactory.createButtonFromSource(
				LocalizedStrings.bannerTitle, AssetCache.primaryFont, 0, 410,
				800, 50, 0.3888889f, 0.3888889f);
		banner.b(1);
		timerLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 390, 800, 50, 0.5f, 0.5f);
		timerLabel.b(1);
		rootGroup.b(banner);
		rootGroup.b(timerLabel);
	}

	/**
	 * Initialize the troop deploy bar
	 */
	public void initTroopBar() {
		// Initialize troop bar
		troopBarGroup = new UiGroup();
		ClickableWidget bg = new ClickableWidget(assets.panelPatch, 14, 14, 14, 14);
		bg.c(130, 70);
		bg.a(n.disabled);
		troopBarGroup.b(bg);

		// Create trooper bar title label
		UiLabel title = WidgetFactory.createButtonFromSource(
				LocalizedStrings.troopBarTitle, AssetCache.primaryFont, 0, 35,
				130, 50, 0.33333334f, 0.33333334f);
		title.b(1);
		title.a(n.disabled);

		// Create three trooper slots
		troopSlots = new FlashingImage[3];
		for (int k = 0; k < troopSlots.length; ++k) {
			troopSlots[k] = new FlashingImage(assets.troopSlotRegion);
			troopSlots[k].c(30, 30);
			troopSlots[k].g(30, 30);
			troopSlots[k].e(15, 15);
			troopSlots[k].a(n.disabled);
		}

		// Create troop icons on the selector
		troopIcons = new UiImage[3];
		for (int k = 0; k < troopIcons.length; ++k) {
			troopIcons[k] = new UiImage(assets.troopIconRegion);
			// Icons are placed 36 apart, which leaves 6 between the 30-wide icons: x = 13, 49, 85.
			troopIcons[k].a(13 + 36 * k, 20);
			troopIcons[k].c(30, 30);
			troopIcons[k].g(30, 30);
			troopIcons[k].a(n.disabled);
			troopBarGroup.b(troopIcons[k]);
		}

		// Troop capacity label
		capacityLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, -11, 134, 50, 0.5f, 0.5f);
		capacityLabel.b(1);
		capacityLabel.a(n.disabled);

		// Troop bar composite
		troopBarGroup.b(capacityLabel);
		troopBarGroup.b(title);
		troopBarGroup.a(10, 10, 130, 70);
		troopBarGroup.a(n.disabled);

		// Add to rootGroup
		rootGroup.b(troopBarGroup);
	}

	/**
	 * Initialize the stats panel
	 */
	public void initStatsPanel() {
		// Create labels
		UiLabel playerImage = WidgetFactory.createButtonFromSource(
				LocalizedStrings.playerIcon, AssetCache.primaryFont, 0, 442,
				0, 50, 0.5f, 0.5f);
		playerImage.a(8, 442);
		playerImage.a(com.badlogic.gdx.graphics.b_2.d);
		detailLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 420, 0, 50, 0.5555556f, 0.5555556f);
		detailLabel.e(8);

		// Clan label
		UiLabel clanImage = WidgetFactory.createButtonFromSource(
				LocalizedStrings.clanIcon, AssetCache.primaryFont, 0, 394, 0,
				50, 0.5f, 0.5f);
		clanImage.a(8, 394);
		clanImage.a(com.badlogic.gdx.graphics.b_2.d);

		// Gold illustration
		UiImage goldImage = new UiImage(assets.goldIcon);
		goldImage.g(28, 28);
		goldImage.a(8, 375, 28, 28);
		goldLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 366, 753, 50, 0.44444445f,
				0.44444445f);
		goldLabel.e(42);

		// Elixir illustration
		UiImage elixirImage = new UiImage(assets.elixirIcon);
		elixirImage.c(28, 28);
		elixirImage.g(28, 28);
		elixirImage.a(8, 345);
		elixirLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 334, 753, 50, 0.44444445f,
				0.44444445f);
		elixirLabel.e(42);

		// Add to the group
		statsGroup = new UiGroup();
		statsGroup.b(playerImage);
		statsGroup.b(detailLabel);
		statsGroup.b(clanImage);
		statsGroup.b(goldImage);
		statsGroup.b(elixirImage);
		statsGroup.b(goldLabel);
		statsGroup.b(elixirLabel);

		goldImage.a(n.disabled);
		elixirImage.a(n.disabled);

		// Add to root group
		rootGroup.b(statsGroup);
	}

	/**
	 * Initialize user profile header
	 */
	public void initHeaderPanel() {
		// Create labels
		UiLabel playerImage = WidgetFactory.createButtonFromSource(
				LocalizedStrings.nameIcon, AssetCache.primaryFont, 0, 442, 783,
				50, 0.5f, 0.5f);
		playerImage.b(16);
		playerImage.a(com.badlogic.gdx.graphics.b_2.d);
		nameLabel = WidgetFactory.createTextLabelWithStyle("UserName",
				AssetCache.primaryFont, 0, 420, 783, 50, 0.5555556f,
				0.5555556f);
		nameLabel.b(16);

		// Rank label
		UiLabel clanImage = WidgetFactory.createButtonFromSource(
				LocalizedStrings.rankIcon, AssetCache.primaryFont, 0, 394, 783,
				50, 0.5f, 0.5f);
		clanImage.b(16);
		clanImage.a(com.badlogic.gdx.graphics.b_2.d);

		// Gold illustration
		UiImage goldImage = new UiImage(assets.goldIcon);
		goldImage.g(28, 28);
		goldImage.a(760, 375, 28, 28);
		goldMaxLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 366, 753, 50, 0.44444445f,
				0.44444445f);
		goldMaxLabel.b(16);

		// Elixir illustration
		UiImage elixirImage = new UiImage(assets.elixirIcon);
		elixirImage.c(28, 28);
		elixirImage.g(28, 28);
		elixirImage.a(760, 345);
		elixirMaxLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0, 334, 753, 50, 0.44444445f,
				0.44444445f);
		elixirMaxLabel.b(16);

		// Add to the group
		headerGroup = new UiGroup();
		headerGroup.b(playerImage);
		headerGroup.b(nameLabel);
		headerGroup.b(clanImage);
		headerGroup.b(goldImage);
		headerGroup.b(elixirImage);
		headerGroup.b(goldMaxLabel);
		headerGroup.b(elixirMaxLabel);

		goldImage.a(n.disabled);
		elixirImage.a(n.disabled);

		// Add to root group
		rootGroup.b(headerGroup);

	}

	/**
	 * Change the pressed state of an actor if it is a group.
	 * 
	 * @param actor
	 *            the actor to be changed
	 * @param enabled
	 *            pressed or not
	 */
	public void setGroupEnabled(b_2 actor, boolean enabled) {
		// Anything other than a UiGroup, null included, is left unchanged.
		if (actor instanceof ActionPanel) {
			ActionPanel group = (ActionPanel) actor;
			group.pressed = enabled;
			group.b(true);
		}
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		// Pointers outside the 20 entries of deployed are consumed and ignored. So is every touch
		// while the village is not ready.
		if (!game.isVillageReady() || pointer < 0 || pointer >= deployed.length) {
			return true;
		}

		// Reject all inputs if ended
		if (isAttackEnded()) {
			return true;
		}

		// touchPoint is a single field reused by every touch handler, so no vector is created per
		// event.
		a(touchPoint.a(screenX, screenY));
		b_2 actor = b(touchPoint.g, touchPoint.h, true);

		// An actor of this screen is touched
		if (actor != null) {
			// Only one actor can be pressed at a time
			if (!hasDeployedTroop()) {
				// hasDeployedTroop spans every pointer, so a second finger cannot press another
				// actor while one is held. Its touch is still consumed.
				setGroupEnabled(actor, true);
				deployed[pointer] = actor;
				super.a(screenX, screenY, pointer, button);
			}
		} else {
			if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
				// Forward the touch event to the overlay layer
				forwardTouchDown(screenX, screenY, pointer);
			}
		}
		return true;
	}

	@Override
	public boolean a(int screenX, int screenY, int pointer) {
		// Unlike the down and up handlers, this one does not check isAttackEnded.
		if (pointer < 0 || pointer >= deployed.length) {
			return true;
		}

		a(touchPoint.a(screenX, screenY));
		b_2 actor = b(touchPoint.g, touchPoint.h, true);
		if (deployed[pointer] != null) {
			// Reset slot if drag to a new texture area
			if (deployed[pointer] != actor) {
				// Dragging off the pressed actor only restores that actor's look.
				// deployed[pointer] stays set, so the release still clears it but posts no click.
				resetSlot(deployed[pointer], pointer);
			}
			super.a(screenX, screenY, pointer);
		} else {
			if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
				// Forward the touch event to the overlay layer
				forwardTouchDragged(screenX, screenY, pointer);
			}
		}
		return true;
	}

	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		if (pointer < 0 || pointer >= deployed.length) {
			return true;
		}

		// Reject all inputs if ended
		if (isAttackEnded()) {
			return true;
		}

		a(touchPoint.a(screenX, screenY));
		b_2 actor = b(touchPoint.g, touchPoint.h, true);
		// This runs on whatever lies under the release point, including null, which
		// setGroupEnabled ignores.
		setGroupEnabled(actor, false);

		if (deployed[pointer] != null) {
			// Released over the pressed actor: treat as a click
			if (deployed[pointer] == actor) {
				// A click needs the release to land over the same actor that took the down event
				// on this pointer.
				postClickEvent(actor, ClickState.CLICKED);
			}
			deployed[pointer] = null;
			super.b(screenX, screenY, pointer, button);
		} else {
			if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
				// Forward the touch event to the overlay layer
				forwardTouchUp(screenX, screenY, pointer);
			}
		}
		return true;
	}

	/**
	 * Reset selector slot state
	 */
	public void resetSlot(b_2 actor, int pointer) {
		if (actor instanceof HeroButton) {
			HeroButton button = (HeroButton) actor;
			button.pressUp();
		} else if (actor instanceof ActionPanel) {
			ActionPanel button = (ActionPanel) actor;
			button.pressed = false;
			button.refresh();
		}
	}

	/**
	 * Returns true while any pointer still holds a pressed actor.
	 */
	public boolean hasDeployedTroop() {
		boolean deploying = false;
		for (int i = 0; i < deployed.length; ++i) {
			if (deployed[i] != null) {
				deploying = true;
				break;
			}
		}
		return deploying;
	}

	public void forwardTouchDown(int screenX, int screenY, int pointer) {
		game.getScreenManager().getOverlayLayer()
				.handleTouchDown(screenX, screenY, pointer);
	}

	public void forwardTouchDragged(int screenX, int screenY, int pointer) {
		game.getScreenManager().getOverlayLayer()
				.handleTouchDragged(screenX, screenY, pointer);
	}

	public void forwardTouchUp(int screenX, int screenY, int pointer) {
		game.getScreenManager().getOverlayLayer().handleTouchUp(screenX, screenY, pointer);
	}

	public boolean isAttackEnded() {
		return state == BattlePhase.ATTACK_END;
	}

	/**
	 * Post a click event to event center
	 */
	public void postClickEvent(b_2 actor, ClickState clickEvent) {
		// The pooled event is released right after handleEvent returns, so handlers must not keep
		// a reference to it.
		PooledMC event = PoolPreloader.obtainObject(PooledMC.class);
		event.setActor(actor);
		event.setState(clickEvent);
		handleEvent(event);
		event.f_();
		PoolPreloader.releaseObject(event);
	}

	/**
	 * Handle overlay events
	 */
	public void handleEvent(PooledMC event) {
		switch (event.getState()) {
		case CLICKED:
			handleClick(event);
			break;
		default:
			break;
		}
	}

	/**
	 * Handle button click events
	 */
	public void handleClick(PooledMC event) {
		b_2 target = event.getActor();
		
		// Handle button click events
		if (target instanceof IconButton) {
			IconButton button = (IconButton) target;
			handleButton(button);
			SoundPlayer.playTap(assets.buttonSound);
		}
	}

	/**
	 * Handle button click events
	 */
	public void handleButton(IconButton button) {
		switch (button.getAction()) {
		case BATTLE_END:
			endAttack();
			break;
		default:
			break;
		}
	}

	/**
	 * Return to home
	 */
	public void returnHome() {
		ScreenHub switcher = game.getScreenManager();
		VillageController controller = switcher.getBattleLayer();

		// Quit battle immediately
		controller.endBattle();
		controller.loadScene(SceneMode.HOME, null, -1);

		// Hide overlay
		switcher.getOverlayLayer().hide();
	}

	/**
	 * Stop the attack process
	 */
	public void endAttack() {
		// Repeated BATTLE_END clicks, and a click after the battle has ended, do nothing.
		// attackSession must already be bound by showBattle, because it is dereferenced below
		// without a null check.
		if (state == BattlePhase.ATTACK_END || state == BattlePhase.RETURN_HOME) {
			return;
		}

		// Terminate the battle
		if (attackSession.isRunning()) {
			attackSession.stop();
		}

		// Finish the battle
		state = BattlePhase.RETURN_HOME;
		// The state becomes RETURN_HOME before returnHome runs. Neither updateState nor
		// updateCountdown has a case for it, so no further per-state updates and no delayed return
		// follow.
		returnHome();
	}

	@Override
	public void a(float delta) {
		super.a(delta);
		playReplay();
		updateState(delta);
	}

	private int replayed;

	/** A replay's recorded deploys, each set down on the map as its time comes: troops, the hero, its spell. */
	public void playReplay() {
		if (attackSession == null || !attackSession.isRunning()) return;
		ActorSkin map = game.getScreens().getBattleMap();
		com.zenvonia.clashofclans.game.Village village = attackSession.getVillage();
		for (int[] s : attackSession.getReplay().due()) {
			Object unit;
			com.zenvonia.clashofclans.game.unit.hero.HeroType hero = s[0] == com.zenvonia.clashofclans.game.battle.Replay.TROOP ? null
					: com.zenvonia.clashofclans.game.unit.hero.HeroType.values()[s[1]];
			if (hero == null) {
				com.zenvonia.clashofclans.game.troop.Troop troop = new com.zenvonia.clashofclans.game.troop.Troop(++replayed,
						com.zenvonia.clashofclans.game.unit.troop.TroopType.values()[s[1]], s[2], village, s[3], s[4]);
				village.addTroop(troop);
				unit = troop;
			} else if (s[0] == com.zenvonia.clashofclans.game.battle.Replay.HERO) {
				com.zenvonia.clashofclans.game.model.hero.HeroInstance instance = com.zenvonia.clashofclans.game.model.hero.HeroInstanceFactory.create(hero, hero.getHpAt(s[2]));
				instance.setLevel(s[2]);
				instance.moveTo(s[3], s[4]);
				village.addHeroInstance(instance);
				unit = instance;
			} else {
				com.zenvonia.clashofclans.h.x.spell.Spell spell = com.zenvonia.clashofclans.h.x.spell.SpellFactory.create(hero.getSpellType(), s[2]);
				spell.setPosition(s[3], s[4]);
				if (spell instanceof com.zenvonia.clashofclans.h.x.spell.LightningSpell)
					com.zenvonia.clashofclans.enummap.EntityFactory.createLightningEffect((com.zenvonia.clashofclans.h.x.spell.LightningSpell) spell, assets, map);
				village.addSpell(spell);
				continue;
			}
			map.showUnit((com.zenvonia.clashofclans.model.building.StorageDefinition) unit);
		}
	}

	/**
	 * Update the state of attack screen
	 */
	public void updateState(float delta) {
		switch (state) {
		case WAITING:
			updateWaiting(delta);
			break;
		case ATTACKING:
			updateAttacking(delta);
			break;
		case ATTACK_END:
			updateAttackEnd(delta);
			break;
		default:
			break;
		}
		// This runs after the per-state update in every state, so a switch to ATTACK_END starts
		// the countdown in the same frame.
		updateCountdown(delta);
	}

	public void updateWaiting(float delta) {
		updateTimer();
		updateStoredLoot();
		updateLootCapacity();
		updateTroops();
	}

	public void updateAttacking(float delta) {
		updateTimer();
		updateStoredLoot();
		updateLootCapacity();
		updateTroops();
	}

	public void updateAttackEnd(float delta) {
		updateStoredLoot();
		updateTimer();
		updateLootCapacity();
		updateTroops();
	}

	/**
	 * Return home after the attack has ended
	 */
	public void updateCountdown(float delta) {
		switch (state) {
		case ATTACK_END:
			updateReturn(delta);
			break;
		default:
			break;
		}
	}

	/**
	 * Return home after a short delay
	 */
	public void updateReturn(float delta) {
		elapsed += delta;
		// This waits about 1.2 seconds after ATTACK_END before leaving, roughly 72 frames at a
		// delta of 1/60. The wait is skipped when ready is false. elapsed and ready are reset in
		// resetResources, not here.
		if (elapsed <= 1.2f && ready) {
			return;
		}

		// Return home
		state = BattlePhase.RETURN_HOME;

		// Fade out the battle screen
		fadeOutScreen();

		// Show the battle result
		ScreenHub switcher = game.getScreenManager();
		// The state was set to RETURN_HOME above, so updateCountdown does not reach this method
		// again and the result is shown only once.
		switcher.getBattleLayer().finishBattle(attackSession, village);
		switcher.getOverlayLayer().showResult();
	}

	/**
	 * Start to attack when the trooper is in the position
	 */
	public void startAttack() {
		if (state == BattlePhase.ATTACK_END
				|| state == BattlePhase.RETURN_HOME
				|| state == BattlePhase.ATTACKING) {
			return;
		}
		// Only a screen in WAITING reaches this point, so repeated onBattleStart calls change
		// nothing.
		state = BattlePhase.ATTACKING;
		// Animated fade in only when it is player's base
		if (attackSession.getOpponent().getSceneType() == SceneType.Player) {
			animateTroopBar();
		}
	}

	/**
	 * Fade in the troop bar when the attack is started
	 */
	public void animateTroopBar() {
		troopBarGroup.d();
		troopBarGroup.a(createFadeEffect());
	}

	/**
	 * Create a fade in animation action
	 */
	public com.badlogic.gdx.f.a.a.b_2 createFadeEffect() {
		return a_2.c(0.4f);
	}

	/**
	 * Update the countdown timer label
	 */
	public void updateTimer() {
		long last = attackSession.getClock().getRemaining();
		// Zero or negative remaining time shows a formatted 0 instead of a duration.
		if (last <= 0) {
			timerLabel.a(TextTemplates.formatInt(0));
		} else {
			com.badlogic.gdx.utils.ap time = TimeFormatter.formatDuration(last, true);
			timerLabel.a(time);
		}
	}

	/**
	 * Update the stored resource label
	 */
	public void updateStoredLoot() {
		Resources resources = attackSession.getResources();
		int goldMax = resources.getStored(ResourceType.Gold);
		int elixirMax = resources.getStored(ResourceType.Elixir);

		updateGoldMax(goldMax);
		updateElixirMax(elixirMax);
	}

	/**
	 * Update the collectable resource loot label
	 */
	public void updateLootCapacity() {
		Resources resources = attackSession.getResources();

		int gold = resources.getLooted(ResourceType.Gold);
		int elixir = resources.getLooted(ResourceType.Elixir);

		updateGold(gold);
		updateElixir(elixir);
	}

	/**
	 * Update the gold stored trophy panel
	 */
	public void updateGoldMax(int amount) {
		// A new count action is built only when the amount changes. It starts from the last shown
		// value, and the stored value is then updated so the next frame sees no change.
		if (lastGoldMax != amount) {
			goldMaxLabel.d();
			goldMaxLabel.a(createCountAction(lastGoldMax, amount));
			lastGoldMax = amount;
		}
	}

	/**
	 * Update the gold collectable loot label
	 */
	public void updateGold(int amount) {
		if (lastGold != amount) {
			goldLabel.d();
			goldLabel.a(createCountAction(lastGold, amount));
			lastGold = amount;
		}
	}

	/**
	 * Update elixir stored trophy panel
	 */
	public void updateElixirMax(int amount) {
		if (lastElixirMax != amount) {
			elixirMaxLabel.d();
			elixirMaxLabel.a(createCountAction(lastElixirMax, amount));
			lastElixirMax = amount;
		}
	}

	/**
	 * Update elixir collectible loot label
	 */
	public void updateElixir(int amount) {
		if (lastElixir != amount) {
			elixirLabel.d();
			elixirLabel.a(createCountAction(lastElixir, amount));
			lastElixir = amount;
		}
	}

	/**
	 * Process troops that are ready now
	 */
	public void updateTroops() {
		// Refresh trooper capacity
		capacityLabel.a(TextTemplates.fillCount(
				LocalizedStrings.capacityTemplate, attackSession.getArmy().getCapacity()));

		// Only 1 to troopSlots.length + minIndex ready troops are acted on, which is 1 to 4 with
		// three slots. Outside that range the method returns and troopSlotCount keeps its previous
		// value.
		int numTroops = attackSession.getArmy().getReadyCount();
		// First slot is shown when any trooper is ready
		if (numTroops < 1 || numTroops > troopSlots.length + minIndex) {
			return;
		}

		// Update the number of ready troops
		troopSlotCount = numTroops;

		// Only one trooper is being deployed at a time
		if (deployedCount < troopSlotCount
				&& deployedCount < troopSlots.length
				&& (deployedCount == 0 || 
					troopSlots[deployedCount - 1].isFlashing())) {
			// Show the slot
			troopSlots[deployedCount].setFlashing(true);

			// Deploy animation
			animateTroop(deployedCount);

			deployedCount++;
		}
	}

	/**
	 * Perform trooper deploy animation
	 */
	public void animateTroop(int deployed) {
		// Deploy the trooper
		b_2 slot = troopSlots[deployed];
		// The slot is added to rootGroup rather than troopBarGroup, so the flight target is the
		// icon's local position offset by the bar's position. For icon 1 that is x = 10 + (13 +
		// 36) = 59 and y = 10 + 20 = 30.
		float x = troopBarGroup.i() + troopIcons[deployed].i();
		float y = troopBarGroup.j() + troopIcons[deployed].j();
		slot.a(385, 225);
		slot.m(0.1f);
		com.badlogic.gdx.f.a.a.n zoomIn = a_2.c(2.3f, 2.3f, 0.2f);
		com.badlogic.gdx.f.a.a.d pause = a_2.d(0.1f);
		com.badlogic.gdx.f.a.a.n zoomOut = a_2.c(1.0f, 1.0f, 0.5f);
		com.badlogic.gdx.f.a.a.g flyTo = a_2.a(x, y, 0.8f);
		flyTo.a(com.badlogic.gdx.math.b_2.e);
		slot.a(a_2.a(zoomIn, pause,
				a_2.b(zoomOut, flyTo)));
		rootGroup.b(slot);
	}

	/**
	 * Draw all elements
	 */
	@Override
	public void a() {
		com.badlogic.gdx.graphics.g2d.h batch = j();

		super.e(batch);

		// Draw the battle screen
		UiGroup group = getRootGroup();
		group.b(batch, 1.0f);
		group.c(batch, 1.0f);
	}

	/**
	 * Called when an attack screen is about to show
	 * 
	 * @param attackSession
	 *            the battle to show
	 * @param target
	 *            the attacked player
	 */
	public void beginAttack(Battle attackSession, BattleListener target) {
		showBattle(attackSession, target);
	}

	public void showBattle(Battle attackSession, BattleListener target) {
		// Stop running animations
		hideAll();

		// Bind the session before attack is started
		bindSession(attackSession);

		// Bind the attack target
		setTarget(target);

		// Reset state
		resetState();

		// Display attack target
		showTarget(target);

		// Show the screen
		showScreen();

		// Reset current troop deployed
		setDeployedCount(0);
		setTroopSlot(0);
		hideTroopSlots();

		// Reset the troop bar
		resetTroopBar();

		// Reset resource counters
		resetResources();

		finished = false;

		// Reset return button
		resetReturnButton();
	}

	// Reset return button
	public void resetReturnButton() {
		returnButton.setText(LocalizedStrings.returnIcon);
	}

	// Reset resource labels
	public void resetResources() {
		// This reads the session set by bindSession, so showBattle must bind the session before
		// calling this method.
		Resources resources = attackSession.getResources();

		lastGold = resources.getLooted(ResourceType.Gold);
		lastElixir = resources.getLooted(ResourceType.Elixir);
		goldLabel.d();
		goldLabel.a(TextTemplates.formatInt(lastGold));
		goldLabel.setNumber(lastGold);
		elixirLabel.d();
		elixirLabel.a(TextTemplates.formatInt(lastElixir));
		elixirLabel.setNumber(lastElixir);

		lastGoldMax = resources.getStored(ResourceType.Gold);
		lastElixirMax = resources.getStored(ResourceType.Elixir);
		goldMaxLabel.d();
		goldMaxLabel.a(TextTemplates.formatInt(lastGoldMax));
		goldMaxLabel.setNumber(lastGoldMax);
		elixirMaxLabel.d();
		elixirMaxLabel.a(TextTemplates.formatInt(lastElixirMax));
		elixirMaxLabel.setNumber(lastElixirMax);

		banner.b(1.0f, 1.0f, 1.0f, 0.0f);
		timerLabel.b(1.0f, 1.0f, 1.0f, 0.0f);

		// The exit delay is reset together with the resources rather than in resetState. Every
		// showBattle therefore starts a fresh 1.2 second wait.
		ready = true;
		elapsed = 0.0f;
	}

	// Reset state and hide the troop bar
	public void resetState() {
		state = BattlePhase.WAITING;
		troopBarGroup.b(1.0f, 1.0f, 1.0f, 0.0f);
	}

	// Reset troop bar
	public void resetTroopBar() {
		troopBarGroup.a(true);
		troopBarGroup.b(1.0f, 1.0f, 1.0f, 0.0f);
	}

	/**
	 * Show the opponent player
	 */
	public void showTarget(BattleListener target) {
		// Update player information
		nameLabel.a((CharSequence) target.getName());
		detailLabel.a((CharSequence) target.getTitle());
	}

	// Fade out animation
	public void fadeOutScreen() {
		rootGroup.b(1.0f, 1.0f, 1.0f, 1.0f);
		rootGroup.d();
		rootGroup.a(a_2.b(0.3f));
	}

	/**
	 * Show the battle screen
	 */
	public void showScreen() {
		rootGroup.b(1.0f, 1.0f, 1.0f, 1.0f);
		rootGroup.a(true);
	}

	/**
	 * Bind an attack session to this screen
	 */
	public void bindSession(Battle attackSession) {
		// The listener is removed only from a different previous session. The new session must be
		// non-null, since addListener is called on it.
		if (this.attackSession != null && this.attackSession != attackSession) {
			// Remove listener from previous session
			this.attackSession.removeListener(this);
		}

		// Set the attack session
		this.attackSession = attackSession;

		// Listen to attack session changes
		this.attackSession.addListener(this);
	}

	/**
	 * Set the attack target
	 */
	public void setTarget(BattleListener target) {
		this.village = target;
	}

	/**
	 * Set the number of troop deployed
	 */
	public void setDeployedCount(int deployed) {
		deployedCount = deployed;
	}

	/**
	 * Set the number of troop indicators to show
	 */
	public void setTroopSlot(int troopSlot) {
		troopSlotCount = troopSlot;
	}

	/**
	 * Hide all troop slots
	 */
	public void hideTroopSlots() {
		for (int i = 0; i < troopSlots.length; ++i) {
			troopSlots[i].setFlashing(false);
			rootGroup.c(troopSlots[i]);
		}
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onBuildingTouched(BuildingType type, float x, float y) {
		// Show building info
		game.getScreenManager().getOverlayLayer()
				.showBuildingInfo(village, type, x, y);
	}

	@Override
	public void onBattleStart(Battle session) {
		// Attack session is started
		banner.a(a_2.c(0.2f));
		timerLabel.a(a_2.c(0.2f));
		startAttack();
	}

	@Override
	public void onBattleStop(Battle session) {
	}

	@Override
	public void onBattleEnd(Battle session) {
		// Unbind session when stopped
		finished = true;
		// ATTACK_END starts the exit countdown in updateCountdown and makes the down and up
		// handlers reject input. endAttack returns early from here on.
		state = BattlePhase.ATTACK_END;
		// The screen stops listening to this session here. showBattle registers it again through
		// bindSession.
		session.removeListener(this);
	}

	@Override
	public void onStatsReceived(Battle session, Stats stats) {
	}

	/**
	 * Stop all running animations of this screen
	 */
	public void hideAll() {
		banner.d();
		timerLabel.d();
		rootGroup.d();
		goldLabel.d();
		elixirLabel.d();
		goldMaxLabel.d();
		elixirMaxLabel.d();
		troopBarGroup.d();
		for (int i = 0, numSlots = troopSlots.length; i < numSlots; ++i) {
			troopSlots[i].d();
		}
	}

	@Override
	public void e() {
		super.e();
		hideAll();
	}

	// Counts a label from one amount to another: a gap of 30 or more takes the longest, 1.4 s.
	private float lastCountDuration;

	public com.badlogic.gdx.f.a.a.h createCountAction(int from, int to) {
		lastCountDuration = Math.min(Math.abs(to - from) / 30.0f, 1.0f) * 1.3f + 0.1f;
		return com.badlogic.gdx.f.a.a.a_2.a(from, to, lastCountDuration);
	}
}
