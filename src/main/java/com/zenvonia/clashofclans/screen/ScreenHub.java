/*
 * Owns one shared batch and the five screens built on it, and holds the layers and panels the game
 * registers through its setters. The constructor must create the batch before the screens, since
 * each screen's constructor receives it; the home screen, built last, also receives this hub.
 * Layer fields stay null until their setters run. Many getters are aliases that return the same
 * field, so callers reaching a layer by different names share one object. onMessage, resetScreens
 * and disposeAll fan a call out to the screens, and disposeAll also handles the shared batch once.
 */
package com.zenvonia.clashofclans.screen;

import com.badlogic.gdx.graphics.g2d.h;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackControlPanel;
import com.zenvonia.clashofclans.battle.AttackScreen;
import com.zenvonia.clashofclans.battle.AttackScreen2;
import com.zenvonia.clashofclans.battle.GameMenu;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.Hud;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class ScreenHub {
	protected h batch;

	protected LoadingScreen homeScreen;

	protected ClanScreen clanScreen;
	protected ShopScreen shopScreen;
	protected BattleScreen battleScreen;
	protected NonBattleScreen nonBattleScreen;

	/**
	 * Null until the matching setter runs, so every getter that returns one of these fields
	 * returns null if called earlier.
	 */
	public OverlayStage userInterface;
	public Hud hud;
	public HomeHud inventory;
	public VillageController battleLayer;
	public ActorSkin overlayLayer;
	public GameMenu tooltip;

	public AttackScreen popup;
	public AttackScreen2 groundLayer;
	public AttackControlPanel nonBattleLayer;

	private ClashGame game;
	@SuppressWarnings("unused")
	private AssetCache profile;

	public ScreenHub(ClashGame game) {
		this.game = game;
		this.profile = game.getVillageView();

		// The batch comes first because every screen constructor takes it; the home screen is last
		// and is the only one given this hub.
		createBatch();
		createClanScreen();
		createShopScreen();
		createBattleScreen();
		createNonBattleScreen();
		createHomeScreen();
	}

	public void createBatch() {
		batch = new h();
	}

	public void createHomeScreen() {
		homeScreen = new LoadingScreen(this, game, batch);
	}

	public void createClanScreen() {
		clanScreen = new ClanScreen(game, batch);
	}

	public void createShopScreen() {
		shopScreen = new ShopScreen(game, batch);
	}

	public void createBattleScreen() {
		battleScreen = new BattleScreen(game, batch);
	}

	public void createNonBattleScreen() {
		nonBattleScreen = new NonBattleScreen(game, batch);
	}

	public void setUserInterface(OverlayStage value) {
		userInterface = value;
	}

	public void setHud(Hud value) {
		hud = value;
	}

	public void setInventory(HomeHud value) {
		inventory = value;
	}

	public void setBattleLayer(VillageController value) {
		battleLayer = value;
	}

	public void setOverlayLayer(ActorSkin value) {
		overlayLayer = value;
	}

	public void setTooltip(GameMenu value) {
		tooltip = value;
	}

	public void setPopup(AttackScreen value) {
		popup = value;
	}

	public void setGroundLayer(AttackScreen2 value) {
		groundLayer = value;
	}

	public void setNonBattleLayer(AttackControlPanel value) {
		nonBattleLayer = value;
	}

	public ShopScreen getShopScreen() {
		return shopScreen;
	}

	public BattleScreen getBattleScreen() {
		return battleScreen;
	}

	public NonBattleScreen getNonBattleScreen() {
		return nonBattleScreen;
	}

	public ClanScreen getClanScreen() {
		return clanScreen;
	}

	public LoadingScreen getHomeScreen() {
		return homeScreen;
	}
	public OverlayStage getUserInterface() {
		return userInterface;
	}

	public Hud getHud() {
		return hud;
	}

	public HomeHud getInventory() {
		return inventory;
	}

	public VillageController getBattleLayer() {
		return battleLayer;
	}

	public ActorSkin getOverlayLayer() {
		return overlayLayer;
	}

	public GameMenu getTooltip() {
		return tooltip;
	}

	public AttackScreen getPopup() {
		return popup;
	}

	public AttackScreen2 getGroundLayer() {
		return groundLayer;
	}

	public AttackControlPanel getNonBattleLayer() {
		return nonBattleLayer;
	}

	public boolean isClanReady() {
		return clanScreen.isReady();
	}

	public void onMessage(GameController message) {
		// Four screens are reached, not the home screen; BattleScreen and NonBattleScreen have
		// empty onMessage bodies, so only the clan and shop screens can react.
		clanScreen.onMessage(message);
		battleScreen.onMessage(message);
		nonBattleScreen.onMessage(message);
		shopScreen.onMessage(message);
	}

	public void clearClan() {
		clanScreen.clear();
	}

	public void resetClan() {
		clanScreen.reset();
	}

	public void disposeAll() {
		// batch.e() is called once here on the batch all screens share; the two battle-related
		// screens get release, which releases or disposes their attached layers and nulls them,
		// while the other three get dispose.
		batch.e();

		homeScreen.dispose();
		clanScreen.dispose();
		shopScreen.dispose();
		battleScreen.release();
		nonBattleScreen.release();
	}

	/**
	 * getActorSkin, getSkin and getBattleMap all return the same overlayLayer as getOverlayLayer.
	 */
	public ActorSkin getActorSkin() {
		return overlayLayer;
	}

	/**
	 * getMainScreen and getGameScreen both return clanScreen.
	 */
	public ClanScreen getMainScreen() {
		return clanScreen;
	}

	/**
	 * getVillageController, getArmyPanel, getCurrentScreen and getTrainingHandler return the same
	 * battleLayer as getBattleLayer.
	 */
	public VillageController getVillageController() {
		return battleLayer;
	}

	/**
	 * getGameMenu and getMenu both return tooltip.
	 */
	public GameMenu getGameMenu() {
		return tooltip;
	}

	public GameMenu getMenu() {
		return tooltip;
	}

	/**
	 * getHomeHud, n and o all return inventory.
	 */
	public HomeHud getHomeHud() {
		return inventory;
	}

	public AttackScreen getAttackScreen() {
		return popup;
	}

	/**
	 * Returns the hub itself, so playPopupOpen is reached through it.
	 */
	public ScreenHub getAudio() {
		return this;
	}

	/** The sound of a popup opening. */
	public void playPopupOpen() {
		// Through playTap, the sound stays silent unless effects are on and is dropped if a tap
		// played within the tap gap, e.g. 1200 ms after setQuality(true).
		SoundPlayer.playTap(AssetCache.buttonSound);
	}

	/** Puts every screen back to its start: menus and dialogs closed, input cleared. */
	public void resetScreens() {
		// clanScreen.reset runs unconditionally; the two layer calls are skipped while their
		// fields are unset.
		clanScreen.reset();
		if (battleLayer != null)
			battleLayer.resetAll();
		if (overlayLayer != null)
			overlayLayer.clearInput();
	}

	public ActorSkin getBattleMap() { return overlayLayer; }
	/**
	 * getOverlay and getOverlayStage both return userInterface, like getUserInterface.
	 */
	public OverlayStage getOverlay() { return userInterface; }
	// ---- the world's views (troops, heroes, spells) and those queued to leave it
	private final WorldLayer worldLayer = new WorldLayer();
	public WorldLayer getWorldLayer() { return worldLayer; }
	public WorldLayer getEventBus() { return worldLayer; }
	public WorldLayer getListenerHub() { return worldLayer; }
	public java.util.List<Object> getPendingActors() { return worldLayer.getPending(); }
	/**
	 * A new ChatPanel is made on each call around the current battleLayer, which is null before
	 * setBattleLayer runs.
	 */
	public ChatPanel getChatPanel() { return new ChatPanel(battleLayer); }
	public OverlayStage getOverlayStage() { return userInterface; }
	/** The panel over the village that shows the player's level, hero and crowns. */
	public AttackControlPanel getTopPanel() { return nonBattleLayer; }
	/** The army as shown: the popup on top of the village re-reads it. */
	public VillageController getArmyPanel() { return battleLayer; }
	/** What the screen shown now shows over its village: the popups, which re-read what they show. */
	public VillageController getCurrentScreen() { return battleLayer; }

	public ActorSkin getSkin() { return getActorSkin(); }

	/** The views waiting to leave the world. */
	public com.badlogic.gdx.utils.a_2<Object> getRemovedObjects() { return getActorSkin().getRemovedObjects(); }
	public com.badlogic.gdx.utils.a_2<Object> getRemovalQueue() { return getRemovedObjects(); }
	/** The home village's screen. */
	public ClanScreen getGameScreen() { return clanScreen; }
	/** The HUD that goes on adding a building once a builder is bought. */
	public HomeHud n() { return inventory; }
	/** The HUD, whose layout follows the shop's (not the game's refreshLayout, which drops the stored sign-in). */
	public HomeHud o() { return getHomeHud(); }
	/** What a full donation hands on to: the popups, which close it. */
	public VillageController getTrainingHandler() { return battleLayer; }
}
