/*
 * Runs the game's top level on top of g: a() builds the network helper, map loader, asset cache,
 * screen hub, effect queue and animation manager in a fixed order and then shows the loading
 * screen, while a(t) swaps screens and picks background music from the old and new screen types.
 * b() calls super.b() and then runs the controller, dialog, effect, animation and idle-timeout
 * updates, turning out-of-memory failures into a single onOutOfMemory call. c() marks the game
 * paused, pushes settings to the save hooks, stops music and effects and may send a low-quality
 * report. Village loading, login state and guide mode meet in refreshVillageSync, loadVillage and
 * updateGameMode; they share the volatile session flags, the static gameMode and the homeVillage
 * controller, which in this class stays null until initHomeData runs. Many members are empty hooks
 * or one-line forwards to other members, so a subclass changes behaviour by overriding the hooks.
 */
package com.zenvonia.clashofclans;

import com.badlogic.gdx.g;
import com.badlogic.gdx.h;
import com.badlogic.gdx.t;
import com.badlogic.gdx.b.a_2;
import com.zenvonia.clashofclans.clan.ClanJoinState;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.ad.AdManager;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.AttackScreen;
import com.zenvonia.clashofclans.battle.AttackScreen2;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.OverlayStage;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.config.ScreenScale;
import com.zenvonia.clashofclans.ui.text.PoolRegistry;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.dialog.DialogHub;
import com.zenvonia.clashofclans.dialog.MapLoader;
import com.zenvonia.clashofclans.dialog.ServerClock;
import com.zenvonia.clashofclans.guide.GuideManager;
import com.zenvonia.clashofclans.guide.deploy.DeployController;
import com.zenvonia.clashofclans.guide.deploy.DeployListener;
import com.zenvonia.clashofclans.guide.deploy.DeployState;
import com.zenvonia.clashofclans.guide.flow.GuideFlow;
import com.zenvonia.clashofclans.guide.step.GuideCommand;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.battle.History;
import com.zenvonia.clashofclans.model.requirement.Requirement;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.store.GameDataStore;
import com.zenvonia.clashofclans.network.AnimationManager;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.network.EffectQueue;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.protocol.Stats;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.screen.BattleScreen;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.GameInputListener;
import com.zenvonia.clashofclans.screen.LoadingScreen;
import com.zenvonia.clashofclans.screen.NonBattleScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.screen.ScreenType;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.clashofclans.service.NetworkHelper;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.clashofclans.util.TimeUtil;
import com.zenvonia.common.listener.LanguageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Static members gameMode and listeners are shared by every instance; the rest of the state is per
 * instance. Most helpers are protected fields a subclass can read, and the empty public methods
 * below are points a subclass can override.
 */
public class ClashGame extends g {
	
	/**
	 * The guide/normal mode that isGuideMode and the guide accessors test. In this class only
	 * updateGameMode and resetToNormalMode write it; getGameMode may report a more specific mode
	 * derived from the guide step without changing this field.
	 */
	private static GameMode gameMode = GameMode.NORMAL;

	/**
	 * changeLanguage reads size() once before calling the listeners by index, so a listener added
	 * during a notification pass is not called in that pass.
	 */
	public static List<LanguageListener> listeners = new ArrayList<LanguageListener>();
	
	/**
	 * battleStarted and battleEnded together give isBattleRunning. These two, with clanAlertShown,
	 * timeoutPending and serverWaiting, are the five flags c() checks before sending the
	 * low-quality report: any one of them set suppresses it. resetGameState clears all five.
	 */
	protected volatile boolean battleEnded = false;
	protected volatile boolean battleStarted = false;
	/**
	 * Set by handleOutOfMemory so onOutOfMemory runs a single time; resetGameState and
	 * resetCameraAndShowHome clear it so a later failure is reported again.
	 */
	public volatile boolean outOfMemory = false;
	/**
	 * Besides suppressing the low-quality report, it makes resetGameState reset the overlay's
	 * right panel first, returning early with nothing cleared when the hub has no overlay stage,
	 * and makes refreshOnResume call resetGameState. setErrorShown writes it too.
	 */
	protected volatile boolean clanAlertShown = false;
	/**
	 * Written by refreshVillageSync (false without a current hero, true on a logged-in sync) and
	 * setVillageLoaded; applyQualitySettings passes it to saveBattleCompleted, and
	 * requestScheduledMessages takes its early branch while it is false.
	 */
	protected volatile boolean villageLoaded = false;
	protected volatile boolean timeoutPending = false;
	/**
	 * Set when checkUntouchTimeout shows the idle error, which stops further counting; in this
	 * class only resetCameraAndShowHome clears it, and resetGameState leaves it set.
	 */
	public volatile boolean untouchTimedOut = false;
	
	/**
	 * Holds a HeroType despite its name. loadVillage sets it from valid data and, after a reset,
	 * adds it back to the village as the current hero; applyQualitySettings sends its type id to
	 * saveHeroType (-1 when null), and requestScheduledMessages puts that id in the login message.
	 */
	protected HeroType currentVillage = null;
	
	/**
	 * Reused buffer: refreshPlayerData clears it, has mapLoader fill it and hands it to
	 * queueDownloads, so its contents are only meaningful right after that call.
	 */
	protected ArrayList<DownloadEntry> fxList = new ArrayList<DownloadEntry>();
	
	/**
	 * The player's data controller. In this class it is created only by initHomeData, and
	 * recreated by leaveClan; the clan, gem and village accessors below dereference it without a
	 * null check, so they need initHomeData to have run.
	 */
	protected GameController homeVillage = null;
	
	/**
	 * Set true by a(); loadVillage reads it to decide whether the guide is set up and whether
	 * gameMode is recomputed.
	 */
	protected boolean firstRun = true;
	protected boolean initialized = true;
	/**
	 * Ends each loadVillage as the inverse of isTutorialDone.
	 */
	protected boolean waitingForLoad = false;
	
	/**
	 * Set by c(), cleared by resetGameState and refreshOnResume; isTouchReady reports its inverse.
	 */
	protected boolean paused = false;
	
	/**
	 * Read only by loadVillage: on the first run the guide is set up only when this is true.
	 */
	protected boolean guideSkipped = false;
	
	protected volatile boolean serverWaiting = false;

	
	/**
	 * Built by a() through the init methods, where the cache, hub, effect queue and animation
	 * manager receive this; guideManager exists only after createGuideManager. Methods that use
	 * screenManager, viewManager, mapLoader or guideManager without a null check need those calls
	 * to have happened first.
	 */
	protected ScreenHub screenManager;
	protected AssetCache viewManager;
	protected GuideManager guideManager;
	protected MapLoader mapLoader;
	protected EffectQueue effectQueue;
	protected AnimationManager animationManager;
	
	/**
	 * Copied from isAutoSaveAllowed each time updateLocationState runs; isUserInPrefs returns it.
	 */
	protected boolean saveEnabled = true;
	
	/**
	 * Created by initNetworkHelper in a(); sendServerRequest forwards to it without a null check.
	 */
	protected NetworkHelper networkHelper;
	
	/**
	 * Sum of h.b.e() values added by checkUntouchTimeout while a non-NONE screen is up; compared
	 * against 300, and zeroed on h.d.a(), by resetGameState and by resetCameraAndShowHome.
	 */
	private float idleTime = 0.0F;
	
	/**
	 * Defaults to HIGH_QUALITY. Any other value makes initHomeData cap the history at 10 and
	 * sendPendingRequests ask for the paged battle log; LOW_QUALITY also enables the report in
	 * c().
	 */
	protected GraphicsQuality quality = GraphicsQuality.HIGH_QUALITY;
	
	/**
	 * The order matters: settings hooks and strings come first, then networking and listener
	 * registration, then the asset cache, screen hub, effect queue and animation manager.
	 * refreshCurrentScreen must follow initScreenManager, because before that screenManager is
	 * null and it does nothing, and the final restart dereferences the hub unchecked. homeVillage
	 * and guideManager are not created here.
	 */
	@Override
	public void a() {
		setFirstRun(true);
		// The default language goes to the loadSettings hook; the loading strings below read the
		// language back from Settings instead.
		applyLanguage(getDefaultLanguage());
		disableSoundAtStart();
		initAudio();
		initLayout();
		initGameSettings();

		LocalizedStrings.loadLoadingStrings(Settings.getInstance().getLanguage());
		ScreenScale.updateScale();
		
		initNetworkHelper();
		registerDataListener();
		initMapLoader();
		registerSelfAsListener();
		
		initVillageView();
		initScreenManager();
		initEffectQueue();
		initAnimationManager();
		
		// Makes the loading screen current through a(t) before it is restarted.
		refreshCurrentScreen();
		screenManager.getHomeScreen().restart();
	}
	
	/**
	 * Despite its name this only clears the vibration setting. onFacebookLogin reads the same
	 * setting to choose between message codes 13 and 11, so after start-up it picks 11 until
	 * something turns the setting back on.
	 */
	public void disableSoundAtStart() {
		Settings.getInstance().setVibrationOn(false);
	}

	public void initGameSettings() {
		
	}
	
	/**
	 * setScreen and refreshCurrentScreen both come here. The requested screen becomes current at
	 * once; when it is not the loading screen it is also stored as the loading screen's callback.
	 * Music changes only when both screens implement GameInputListener. screenManager must exist,
	 * since the loading screen is fetched unchecked.
	 */
	@Override
	public void a(t screen) {
		t oldScreen = a;
		LoadingScreen loadingScreen = screenManager.getHomeScreen();
		
		if (screen != loadingScreen) {
			loadingScreen.setCallback(screen);
		}
		
		if (oldScreen instanceof GameInputListener && screen instanceof GameInputListener) {
			handleScreenTransition((GameInputListener)oldScreen, (GameInputListener)screen);
		}
		// The previous screen gets b() only when moving to a screen other than the loading screen,
		// so switching to the loading screen skips that call. A null argument stores null as
		// callback, calls b() on the old screen and leaves nothing current.
		if (oldScreen != null && screen != loadingScreen) {
			oldScreen.b();
		}
		a = screen;
		if (a != null) {
			a.a();
			a.a(h.b.c(), h.b.d());
		}
		
	}
	
	public void onStringEvent(String data) {
		
	}
	
	/**
	 * Chooses music by the old screen's type: from NONE or NON_BATTLE_SCREEN the new screen
	 * decides through handleScreenEnter; from BATTLE_SCREEN only some targets change the music;
	 * from any other type playNonBattleMusic runs whatever the new screen is.
	 */
	public void handleScreenTransition(final GameInputListener oldScreen, final GameInputListener screen) {
		ScreenType oldType = oldScreen.getScreenType();
		if (oldType != ScreenType.NONE && oldType != ScreenType.NON_BATTLE_SCREEN) {
			if (oldType == ScreenType.BATTLE_SCREEN) {
				updateMusicAfterBattle(screen);
			}
			else {
				playNonBattleMusic();
			}
		}
		else {
			handleScreenEnter(screen);
		}
	}
	
	/**
	 * For a BATTLE_SCREEN target a ShopScreen picks from the attack popup's state while other
	 * battle screens get battle music; NON_BATTLE_SCREEN gets home music, and any other type stops
	 * all three tracks.
	 */
	public void handleScreenEnter(final GameInputListener screen) {
		ScreenType newType = screen.getScreenType();
		if (newType == ScreenType.BATTLE_SCREEN) {
			if (screen instanceof ShopScreen) {
				AttackScreen popup = screenManager.getPopup();
				boolean armyReady = popup.isArmyReady();
				boolean heroReady = popup.isHeroReady();
				// Example: army and hero both not ready gives the prepare music; army ready and
				// hero not gives battle music; a ready hero gives home music whether or not the
				// army is ready.
				if (!armyReady && !heroReady) {
					switchMusic(viewManager.battleVillagePrepareMusic);
				} else if (armyReady && !heroReady) {
					switchMusic(viewManager.battleVillageMusic);
				} else {
					switchMusic(viewManager.homeVillageMusic);
				}
			}
			else {
				switchMusic(viewManager.battleVillageMusic);
			}
		}
		else if (newType == ScreenType.NON_BATTLE_SCREEN) {
			switchMusic(viewManager.homeVillageMusic);
		}
		else {
			switchMusic((a_2)null);
		}
	}

	/**
	 * Leaving a battle for another BATTLE_SCREEN matches neither branch and keeps the current
	 * music.
	 */
	public void updateMusicAfterBattle(final GameInputListener screen) {
		ScreenType newType = screen.getScreenType();
		if (newType == ScreenType.NON_BATTLE_SCREEN) {
			switchMusic(viewManager.homeVillageMusic);
		}
		else if (newType == ScreenType.NONE) {
			switchMusic((a_2)null);
		}	
	}
	
	/**
	 * Despite its name this starts battleVillageMusic and stops homeVillageMusic, leaving the
	 * prepare track as it is; with music turned off it does nothing.
	 */
	public void playNonBattleMusic() {
		if (Settings.getInstance().isMusicOn()) {
			SoundPlayer.stopSound(viewManager.homeVillageMusic);
			SoundPlayer.playSound(viewManager.battleVillageMusic);
		}
	}

	/**
	 * One of the three tracks is played and the other two are stopped; null stops all three.
	 * Tracks are compared by reference with viewManager's fields, so any other object does
	 * nothing. With music off in Settings nothing is played or stopped, which includes the
	 * stop-all call made from c().
	 */
	public void switchMusic(final a_2 music) {
		if (Settings.getInstance().isMusicOn()) {
			if (music == null) {
				SoundPlayer.stopSound(viewManager.battleVillageMusic);
				SoundPlayer.stopSound(viewManager.homeVillageMusic);
				SoundPlayer.stopSound(viewManager.battleVillagePrepareMusic);
			} 
			else if (music == viewManager.battleVillageMusic) {
				SoundPlayer.playSound(viewManager.battleVillageMusic);
				SoundPlayer.stopSound(viewManager.homeVillageMusic);
				SoundPlayer.stopSound(viewManager.battleVillagePrepareMusic);
			}
			else if (music == viewManager.homeVillageMusic) {
				SoundPlayer.stopSound(viewManager.battleVillageMusic);
				SoundPlayer.playSound(viewManager.homeVillageMusic);
				SoundPlayer.stopSound(viewManager.battleVillagePrepareMusic);
			}
			else if (music == viewManager.battleVillagePrepareMusic) {
				SoundPlayer.stopSound(viewManager.battleVillageMusic);
				SoundPlayer.stopSound(viewManager.homeVillageMusic);
				SoundPlayer.playSound(viewManager.battleVillagePrepareMusic);
			}
		}
	}
	
	/**
	 * Returns to a fresh session: clears the session flags and the idle timer, decides which
	 * screen the loading screen leads to, switches off dialogs and ads, marks the dialog manager
	 * dirty and restarts the loading screen.
	 */
	public void resetGameState() {

		// With the clan alert flag set the overlay's right panel is reset first; if the hub has no
		// overlay stage the method returns here and none of the flags below is cleared.
		if (clanAlertShown && screenManager != null) {
			OverlayStage stage = screenManager.getUserInterface();
			if (stage == null) {
				return;
			}
			stage.resetRightPanelState();
		}
		paused = false;
		battleStarted = false;
		battleEnded = false;
		clanAlertShown = false;
		timeoutPending = false;
		serverWaiting = false;
		idleTime = 0;
		outOfMemory = false;

		if (screenManager != null) {
			LoadingScreen loadingScreen = screenManager.getHomeScreen();
			if (loadingScreen != null) {
				// The current screen is read before refreshCurrentScreen replaces it with the
				// loading screen, so the checks below see the screen that was up.
				t current = f();
				if (current instanceof ShopScreen) {
					AttackScreen attackScreen = screenManager.getPopup();
					// A ShopScreen left with the hero not ready goes through showVillage(false),
					// which stops effects and stores the village screen as callback.
					if (attackScreen != null && !attackScreen.isHeroReady()) {
						showVillage(false); 
					}
				}
				if (current instanceof BattleScreen) {
					AttackScreen2 battleScreen = screenManager.getGroundLayer();
					// An unfinished battle screen hands control back to the village screen with
					// homeVillage as its controller; homeVillage must exist here.
					if (battleScreen != null && !battleScreen.isFinished()) {
						homeVillage.prepareHistory();
						ClanScreen villageScreen = getVillageScreen();
						villageScreen.setController(homeVillage);
						loadingScreen.setCallback(villageScreen);
					}
				}
				DialogHub hub = DialogHub.getInstance();
				hub.setActive(false);
				hub.stopAll();
				AdManager adManager = AdManager.getInstance();
				adManager.setEnabled(false);
				
				DialogManager manager = DialogManager.getInstance();
				manager.setBlocked(false);
				manager.setDirty(true);
				
				// Order matters: the loading screen becomes current before its stage is resumed,
				// marked unsynced with time 0, stopped and restarted.
				refreshCurrentScreen();
				loadingScreen.resumeStage();
				loadingScreen.setSyncInfo(false, 0L);
				loadingScreen.setSynced(false);
				loadingScreen.stopStage();
				loadingScreen.restart();
			}
		}
	}
	
	/**
	 * Puts the loading screen into low quality and its begin(true) state, stops effects through
	 * showVillage(false), switches off dialogs and ads, and then shows home through
	 * resetCameraAndShowHome.
	 */
	public void reloadVillage() {
		LoadingScreen loadingScreen = screenManager.getHomeScreen();
		loadingScreen.setLowQuality(true);
		loadingScreen.begin(true);
		showVillage(false);
		DialogHub hub = DialogHub.getInstance();
		hub.setActive(false);
		hub.stopAll();
		AdManager adManager = AdManager.getInstance();
		adManager.setEnabled(false);
		resetCameraAndShowHome();
	}
	
	/**
	 * Clears the idle timer and the out-of-memory and idle-timeout flags so both can fire again,
	 * calls the resetUi hook, clears the hub's clan state and restarts the loading screen with the
	 * village screen as its callback. screenManager must exist; only the loading screen is
	 * null-checked.
	 */
	public void resetCameraAndShowHome() {
		
		idleTime = 0;
		outOfMemory = false;
		untouchTimedOut = false;
		
		resetUi();
		
		LoadingScreen loadingScreen = screenManager.getHomeScreen();
		
		if (loadingScreen != null) {

			screenManager.clearClan();
			ClanScreen villageScreen = getVillageScreen();
			loadingScreen.setCallback(villageScreen);

			refreshCurrentScreen();
			loadingScreen.restart();
		}
	}

	/**
	 * Does not switch screens itself: it only stores the village screen as the loading screen's
	 * callback. villageMode false stops queued effects and true resumes them; the animation
	 * manager is resumed in both cases. effectQueue and animationManager must exist.
	 */
	public void showVillage(boolean villageMode) {
		// Runs first so the save hooks get villageLoaded and the hero id before the singletons are
		// reset.
		applyQualitySettings();
		DialogHub.getInstance().setVillageMode(villageMode);
		if (!villageMode) {
			effectQueue.stopAll();
			animationManager.resume();
		}
		else {
			effectQueue.resumeAll();
			animationManager.resume();
		}
		AdManager.getInstance().reset();
		DialogManager.getInstance().clear();
		LoginPrefs.getInstance().reset();
		screenManager.resetScreens();
		onVillageEnter();
		ActorSkin skin = screenManager.getActorSkin();
		if (skin != null) {
			skin.setActive(false);
		}
		ClanScreen villageScreen = getVillageScreen();
		LoadingScreen loadingScreen = screenManager.getHomeScreen();
		if (loadingScreen != null) {
			loadingScreen.setCallback(villageScreen);
		}
	}

	public void onOutOfMemory() {

	}

	/**
	 * Disposes the asset cache, then the hub's screens through disposeAll, then resets DialogHub;
	 * the fields keep pointing at the disposed objects.
	 */
	public void releaseVillageResources() {
		viewManager.dispose();
		screenManager.disposeAll();
		DialogHub.getInstance().reset();
	}

	/**
	 * Sends at most one message per pending flag and clears each flag right after sending, so the
	 * next call does not repeat it. The clan request also needs isInClan; while the clan id is 0
	 * its flag stays set and the request goes out on a later call once the player has a clan.
	 */
	public void sendPendingRequests() {
		DialogManager manager = DialogManager.getInstance();
		if (manager.isBattleLogRequested()) {
			// HIGH_QUALITY asks for the whole battle log; other qualities ask for a page with the
			// arguments 10 and 10.
			if (getQuality() == GraphicsQuality.HIGH_QUALITY) {
				manager.sendMessage(131, 1, MessageFactory.buildBattleLogRequest());
			}
			else {
				manager.sendMessage(131, 1, MessageFactory.buildPagedBattleLogRequest(10, 10));
			}
			manager.setBattleLogRequested(false);
		}
		if (isInClan() && manager.isClanInfoRequested()) {
			manager.sendMessage(251, 100, MessageFactory.buildClanRequest());
			manager.setClanInfoRequested(false);
		}
		if (manager.isRankRequested()) {
			manager.sendMessage(301, 1, MessageFactory.buildRankRequest());
			manager.setRankRequested(false);
		}
	}

	@Override
	public void b() {
		
		try {
			// An OutOfMemoryError from any step below is handled and swallowed; other exceptions
			// are searched for an OutOfMemoryError as direct cause or as the cause's cause.
			super.b();
			if (homeVillage != null) homeVillage.update();
			
			updateFrameTime();
			updateEffects();
			updateCustomGraphics();
			checkUntouchTimeout();
			
		} 
		catch(OutOfMemoryError e) {
			
			System.out.println("game out of memory");
			handleOutOfMemory();
			e.printStackTrace();
		}
		catch(RuntimeException e) {
			
			System.out.println("game runtime exception");
			e.printStackTrace();
			// Example: a RuntimeException whose cause wraps an OutOfMemoryError is handled and
			// swallowed; one nested three levels deep, or with no such cause, is rethrown as
			// com.badlogic.gdx.utils.h with the message "runtime exception".
			Throwable cause1 = e.getCause();
			boolean outOfMemoryThrown = false;
			
			if (cause1 instanceof OutOfMemoryError) {
				System.out.print("caused by out of memory 1");
				handleOutOfMemory();
				outOfMemoryThrown = true;
			}
			else if (cause1 != null) {
				Throwable cause2 = cause1.getCause();
				if (cause2 instanceof OutOfMemoryError) {
					System.out.print("caused by out of memory 2");
					handleOutOfMemory();
					outOfMemoryThrown = true;
				}
			}
			if (!outOfMemoryThrown) {
				System.out.print("caused not by out of memory");
				throw new com.badlogic.gdx.utils.h("runtime exception");
			}
		}
		catch(Exception e) {
			
			System.out.println("game exception");
			e.printStackTrace();
			Throwable cause1 = e.getCause();
			boolean outOfMemoryThrown = false;
			if (cause1 instanceof OutOfMemoryError) {
				System.out.print("caused by out of memory 1");
				handleOutOfMemory();
				outOfMemoryThrown = true;
			}
			else if (cause1 != null) {
				Throwable cause2 = cause1.getCause();
				if (cause2 instanceof OutOfMemoryError) {
					System.out.print("caused by out of memory 2");
					handleOutOfMemory();
					outOfMemoryThrown = true;
				}
			}
			if (!outOfMemoryThrown) {
				System.out.print("caused not by out of memory");
				throw new com.badlogic.gdx.utils.h("runtime exception");
			}
			
			// Reached only after an out-of-memory cause was handled, so unlike the runtime branch
			// this one throws in both cases.
			throw new com.badlogic.gdx.utils.h("exception");
		}
	}
	
	/**
	 * Requests a collection and sleeps the calling thread for one second on every call; the flag
	 * makes onOutOfMemory run only for the first call until outOfMemory is cleared again. A failed
	 * sleep is printed and the flag logic still runs.
	 */
	public void handleOutOfMemory() {
		try {
			System.gc();
			Thread.sleep(1000);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		if (!outOfMemory) {
			outOfMemory = true;
			onOutOfMemory();
		}
	}

	/**
	 * super.c() runs outside the try, so its exceptions propagate; inside, the first step that
	 * throws skips every later step and the exception is only printed. The hero and village state,
	 * battle flags, DialogHub's events and the Settings values reach their hooks before music and
	 * effects are stopped.
	 */
	@Override
	public void c() {
		super.c();
		
		try {
			
			paused = true;
			applyQualitySettings();
			updateBattleState();
			flushPendingEvents();
			initServerInfo();
			
			switchMusic((a_2)null);

			resetUi();
			stopEffects();

			// Example: LOW_QUALITY with no battle, alert, timeout or server wait sends the report;
			// the same state at HIGH_QUALITY, or LOW_QUALITY with a battle started, sends nothing.
			if (getQuality() == GraphicsQuality.LOW_QUALITY &&
					!battleStarted &&
					!battleEnded &&
					!clanAlertShown &&
					!timeoutPending &&
					!serverWaiting) {
				showLowQualityWarning();
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void stopEffects() {
		if (effectQueue != null) {
			effectQueue.stopAll();
		}
	}

	/**
	 * Null-checked because the managers exist only after a(); refreshOnResume uses
	 * resumeCustomGraphics.
	 */
	public void pauseCustomGraphics() {
		if (animationManager != null) {
			animationManager.pause();
		}
	}

	public void resumeCustomGraphics() {
		if (animationManager != null) {
			animationManager.resume();
		}
	}
	
	/**
	 * Sets ScreenScale.zoomOffset for the language before the listeners run, so they see the new
	 * offset.
	 */
	public void changeLanguage(final Language language) {
		applyLanguageFontOffset(language);
		int length = listeners.size();
		for (int i = 0; i < length; i++) {
			listeners.get(i).onLanguageChanged(language);
		}
	}
	
	/**
	 * Chinese gives 2, Korean -4, and English, Japanese and every other language 0. The field is
	 * static, so the offset is shared by the whole process.
	 */
	public void applyLanguageFontOffset(final Language language) {
		if (language == Language.Chinese) {
			ScreenScale.zoomOffset = 2.0F;
		}
		else if (language == Language.English) {
			ScreenScale.zoomOffset = 0.0F;
		}
		else if (language == Language.Korean) {
			ScreenScale.zoomOffset = -4.0F;
		} else if (language == Language.Japanese) {
			ScreenScale.zoomOffset = 0.0F;
		} else {
			ScreenScale.zoomOffset = 0.0F;
		}
	}
	
	/**
	 * Flushes while holding the DialogHub instance's monitor, so code synchronized on the same hub
	 * object cannot run during the flush.
	 */
	public void flushPendingEvents() {
		DialogHub hub = DialogHub.getInstance();
		synchronized(hub) {
			hub.flush();
		}
	}
	
	/**
	 * Values pass by position: the four times arrive in saveSettings as attackTime, purchaseTime,
	 * defenseTime and loginTime, in that order. Any exception while collecting them is printed and
	 * swallowed.
	 */
	public void initServerInfo() {
		try {
			Settings settings = Settings.getInstance();
			applyServerInfo(settings.isEffectsOn(), settings.isMusicOn(), Language.toCode(settings.getLanguage()), settings.getLastSyncTime(), settings.getLastSaveTime(), settings.getLastLoginTime(), settings.getLastPurchaseTime());
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Empty here; setStarStreak forwards to it.
	 */
	public void onConnectionTimeout(final int result) {
		
	}
	
	/**
	 * While ads are disabled, refills fxList from the map loader and queues those downloads under
	 * the ad manager's version string. Separately, a pending save is flushed and the dirty flag
	 * cleared.
	 */
	public void refreshPlayerData() {
		AdManager adManager = AdManager.getInstance();
		DialogManager manager = DialogManager.getInstance();
		if (!adManager.isEnabled()) {
			fxList.clear();
			mapLoader.fillEntries(fxList);
			String ads = adManager.getVersion();
			manager.queueDownloads(ads, fxList);
		}
		if (manager.hasPendingSave()) {
			manager.flush();
			manager.setDirty(false);
		}
	}
	
	/**
	 * Does nothing unless the dialog manager has a pending load. The login flag is refreshed first
	 * because the later branches read isLoggedIn. With isCurrentUser false in this class the login
	 * is marked pending; a subclass that accepts the stored user gets villageLoaded set and a code
	 * 1 login message with user id and session token.
	 */
	public void refreshVillageSync() {
		DialogManager manager = DialogManager.getInstance();
		boolean sync = manager.hasPendingLoad();
		if (sync) {
			updateLocationState();
			onLayoutChanged();
			onAnimationEnd();
			// villageLoaded is cleared without a current hero, but the logged-in branch below sets
			// it true again regardless of the hero.
			if (currentVillage == null) {
				villageLoaded = false;
			}
			LoginPrefs info = LoginPrefs.getInstance();
			if (!info.isLoggedIn()) {
				info.setPendingLogin(true);
			} else {
				villageLoaded = true;
				manager.sendMessage(1, 1, MessageFactory.buildLoginRequest(info.getUserId(), info.getSessionToken()));
			}
			// Without a controller no village is loaded, yet the loading flag is still cleared.
			if (homeVillage != null) {
				loadVillageIfNeeded();
			}
			manager.setLoading(false);
		}
	}
	
	/**
	 * A logged-in player only gets the dialogs hidden; otherwise loadVillage(null) builds the
	 * local village from a reset controller.
	 */
	public void loadVillageIfNeeded() {
		LoginPrefs info = LoginPrefs.getInstance();
		if (info.isLoggedIn()) {
			hideLoadingScreen();
		} else {
			loadVillage(null);
		}
	}
	
	/**
	 * Valid data replaces the controller's state and remembers its hero type; null or invalid data
	 * resets the controller and, if a remembered hero is missing from the reset village, adds it
	 * back and makes it current. Any exception, a null homeVillage included, is printed and
	 * swallowed, and waitingForLoad is still set afterwards.
	 */
	public void loadVillage(final VillageData data) {
		try {
			if (data != null && data.isValid()) {
				homeVillage.applyVillageData(data);
				Village village = homeVillage.getMainVillage();
				HeroType heroType = village.getHeroType();
				currentVillage = heroType;
			}
			else {
				homeVillage.reset();
				Village village = homeVillage.getMainVillage();
				if (currentVillage != null && !village.hasHero(currentVillage)) {
					village.addHero(currentVillage);
					village.setCurrentHero(currentVillage);
				}
			}
			Village village = homeVillage.getMainVillage();
			syncServerTime(village.getSaveTime());
			// The guide is set up on later loads, or on the first load once it was skipped
			boolean loadGuide = !firstRun;
			if (firstRun) {
				if (guideSkipped) {
					loadGuide = true;
				}
			}
			// Later runs set up the guide, recompute gameMode, notify the hub and finish any guide
			// flow; a skipped first run only sets up and notifies, leaving gameMode and the flow
			// untouched.
			if (loadGuide) {
				guideManager.setup(viewManager, homeVillage);
				if (!firstRun) {
					updateGameMode(viewManager);
				}
				screenManager.onMessage(homeVillage);
				if (!firstRun) {
					finishGuide();
				}
			}
			DialogManager manager = DialogManager.getInstance();
			manager.setReady(true);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
		// Example: with the first three requirements satisfied waitingForLoad ends false, with any
		// of them unsatisfied it ends true; with homeVillage null isTutorialDone reports true.
		boolean isTutorialDone = isTutorialDone();
		if (isTutorialDone) {
			waitingForLoad = false;
		}
		else {
			waitingForLoad = true;
		}
	}

	// Adopts a saved time that lies ahead of the local clock
	public void syncServerTime(long serverTime) {
		if (serverTime > TimeUtil.now()) {
			ServerClock.setTime(serverTime);
		}
	}
	
	public void onHeroChanged(HeroType type) {
		
	}

	/**
	 * Returns true here; updateLocationState copies the result into saveEnabled.
	 */
	public boolean isAutoSaveAllowed() {
		return true;
	}

	/**
	 * Forwards to the empty saveHeroType hook; applyQualitySettings passes -1 when there is no
	 * hero.
	 */
	public void setHeroId(int id) {
		saveHeroType(id);
	}

	public void onTabChanged(int tab) {

	}

	public void onCountChanged(int count) {

	}

	public void onCountUpdate(int count) {
		
	}

	/**
	 * refreshVillageSync calls onLayoutChanged and then onAnimationEnd, so loadHeroType runs
	 * before loadBattleCompleted.
	 */
	public void onLayoutChanged() {
		loadHeroType();
	}

	public void onAnimationEnd() {
		loadBattleCompleted();
	}

	public void dispatchGraphicsEvent(final Stats element) {
		if (animationManager != null) {
			animationManager.play(element);
		}
	}

	/**
	 * These three return false in this class whatever the arguments; isClanLeader(long), isElder
	 * and isMember further down read the controller instead.
	 */
	public boolean isLeaderOf(final long clanId, final String playerId) {
		return false;
	}

	public boolean isElderOf(final long clanId, final String playerId) {
		return false;
	}

	public boolean isMemberOf(final long clanId, final String playerId) {
		return false;
	}

	/**
	 * Sets LoginPrefs' logged-in flag from isCurrentUser with the stored user id and token; that
	 * returns false in this class, so the flag is cleared unless a subclass overrides the check.
	 */
	public void updateLocationState() {
		LoginPrefs info = LoginPrefs.getInstance();
		saveEnabled = isAutoSaveAllowed();
		if (isCurrentUser(info.getUserId(), info.getSessionToken())) {
			info.setLoggedIn(true);
		}
		else {
			info.setLoggedIn(false);
		}
	}

	public boolean isCurrentUser(final long userId, final String token) {
		return false;
	}

	/**
	 * networkHelper exists only after a() ran initNetworkHelper.
	 */
	public void sendServerRequest(final String first, final String second, final String third, final String fourth, final int token) {
		networkHelper.send(first, second, third, fourth, token);
	}

	public void initNetworkHelper() {
		networkHelper = new NetworkHelper();
	}
	
	public void registerDataListener() {
		DialogManager.getInstance().addListener(this);
	}

	public void registerSelfAsListener() {
		DialogHub.getInstance().addListener(this);
	}
	
	public void initMapLoader() {
		mapLoader = new MapLoader();
	}
	
	/**
	 * Tests only the static field, so a finer value from getGameMode such as BATTLE or HERO_SELECT
	 * does not count as guide mode here.
	 */
	public boolean isGuideMode() {
		return gameMode == GameMode.GUIDE;
	}
	
	public boolean isVillageReady() {
		return screenManager.isClanReady();
	}

	/**
	 * Switches back to NORMAL and asks the home HUD, if the hub has one, to refresh its
	 * interaction; the guide manager itself is not stopped.
	 */
	public void resetToNormalMode() {
		gameMode = GameMode.NORMAL;
		
		HomeHud worldScreen = screenManager.getInventory();
		if (worldScreen != null) {
			worldScreen.refreshHudInteraction();
		}
	}
	
	/**
	 * The guide accessors return null outside guide mode or before createGuideManager, so callers
	 * must handle null.
	 */
	public GuideFlow getCurrentGuideFlow() {
        return isGuideMode() && guideManager != null ? guideManager.getCurrentFlow() : null;
	}
	
	public GuideStep getCurrentGuideStep() {
		GuideStep step = null;
		if (isGuideMode() && guideManager != null) {
			GuideFlow flow = guideManager.getCurrentFlow();
			if (flow != null) {
				step = flow.getStep();
			}
		}
		return step;
	}
	
	public DeployState getCurrentGuideAction() {
		DeployState state = null;
		if (isGuideMode() && guideManager != null) {
			DeployController controller = guideManager.getCurrentAction();
			if (controller != null) {
				state = controller.getState();
			}
		}
		return state;
	}

	public void setGuideListener(DeployListener listener) {
		if (guideManager != null && isGuideMode()) {
			guideManager.setListener(listener);
		}
	}
	
	/**
	 * Logged in with an active guide manager gives NORMAL, logged in with an inactive one gives
	 * GUIDE, and not logged in gives GUIDE whatever the manager's state. guideManager must exist.
	 */
	public void updateGameMode(AssetCache viewManager2) {
		LoginPrefs info = LoginPrefs.getInstance();
		if (info.isLoggedIn()) {
			if (guideManager.isActive()) {
				gameMode = GameMode.NORMAL;
			} else {
				gameMode = GameMode.GUIDE;
			}
		} else {
			gameMode = GameMode.GUIDE;
			if (guideManager.isActive()) {
			}
		}
	}

	/**
	 * Checks the role alone, for any clan id; isClanLeader(long) also requires the id to match.
	 */
	public boolean isClanLeader() {
		boolean leader = homeVillage.getMainVillage().getRole() == ClanRole.Leader;
		return leader;
	}
	
	public DeployController getGuideController() {
        return isGuideMode() && guideManager != null ?
                guideManager.getCurrentAction() : null;
	}

	public void stopGuideFlow() {
        if (guideManager != null && isGuideMode()) {
			guideManager.stop();
		}
	}

	/**
	 * Only in GUIDE mode: stops the manager's flow and detaches its listener. gameMode stays
	 * GUIDE; resetToNormalMode is what changes it.
	 */
	public void finishGuide() {
		if (gameMode == GameMode.GUIDE) {
			GuideFlow flow = guideManager.getFlow();
			if (flow != null) {
				flow.stop();
				guideManager.setListener(null);
			}
		}
	}

	/**
	 * Creates the controller once; while one exists calls do nothing, so leaveClan nulls it first.
	 * Below HIGH_QUALITY the history keeps at most 10 entries and 10 steps.
	 */
	public void initHomeData() {
		if (homeVillage == null) {
			homeVillage = new GameController();
			if (getQuality() != GraphicsQuality.HIGH_QUALITY) {
				History history = homeVillage.getHistory();
				int limit = 10;
				history.setMaxEntries(limit);
				history.setMaxSteps(limit);
			}
		}
	}

	/**
	 * The new manager gets homeVillage as it is at this call, so this must follow initHomeData; a
	 * controller created later, as in leaveClan, reaches the guide only when this runs again.
	 */
	public void createGuideManager(AssetCache assets) {
		if (guideManager != null) {
			guideManager = null;
		}
		guideManager = new GuideManager(this, assets, homeVillage);
	}
	
	/**
	 * Order matters: the controller is dropped and GameDataStore cleared before initHomeData
	 * builds a fresh one, and showVillage and resetCameraAndShowHome then run against it. Strings
	 * for the current language and the text pools are reloaded afterwards, and the loading stage
	 * is resized with 0.
	 */
	public void leaveClan() {
		homeVillage = null;
		GameDataStore.clear();
		initHomeData();
		showVillage(false);
		resetCameraAndShowHome();
		Language language = Settings.getInstance().getLanguage();
		LocalizedStrings.loadAllStrings(language);
		LocalizedStrings.loadLoadingStrings(language);
		PoolRegistry.initAll();
		LoadingScreen loadingScreen = screenManager.getHomeScreen();
		if (loadingScreen != null) {
			loadingScreen.resizeStage(0.0F);
		}
	}

	/**
	 * Hides the dialogs through DialogManager.hideAll; no screen is changed despite the name.
	 */
	public void hideLoadingScreen() {
		DialogManager manager = DialogManager.getInstance();
		manager.hideAll();
	}
	
	public void onStringInput(String data) {
		
	}

	public void onStringUpdate(String data) {
		
	}

	public void onStringClear(String data) {
		
	}

	public void onStringChange(String data) {
		
	}

	public void onCharSequenceInput(CharSequence data) {
		
	}

	public void onCharSequenceUpdate(CharSequence data) {
		
	}

	/**
	 * Returns true in this class, as does isLoadComplete.
	 */
	public boolean isReadyToRender() {
		return true;
	}

	/** The game center's feature games shown over the exit dialog, or hidden. */
	public void showMoreGames(boolean shown) {
	}

	/** The game center's list of more games. */
	public void openMoreGames() {
	}

	public boolean isLoadComplete() {
		return true;
	}

	public void initVillageView() {
		viewManager = new AssetCache(this);
	}

	public void initScreenManager() {
		screenManager = new ScreenHub(this);
	}

	public void initEffectQueue() {
		effectQueue = new EffectQueue(this);
	}

	public void initAnimationManager() {
		animationManager = new AnimationManager(this);
	}

	public GameController getHomeVillage() {
		return homeVillage;
	}

	public HeroType getCurrentVillage() {
		return currentVillage;
	}

	public void setCurrentVillage(HeroType village) {
		currentVillage = village;
	}

	public boolean isVillageLoaded() {
		return villageLoaded;
	}

	/**
	 * Returns the hub's ShopScreen despite the method name; getGameMode compares the current
	 * screen with it to report BATTLE. These screen getters return null before the hub exists.
	 */
	public ShopScreen getBattleScreen() {
		return screenManager == null ? null : screenManager.getShopScreen();
	}
	
	/**
	 * Returns the hub's BattleScreen, the type resetGameState's battle branch tests for.
	 */
	public BattleScreen getLobbyScreen() {
		return screenManager == null ? null : screenManager.getBattleScreen();
	}

	public ClanScreen getVillageScreen() {
		return screenManager == null ? null : screenManager.getClanScreen();
	}

	public NonBattleScreen getCampScreen() {
		return screenManager == null ? null : screenManager.getNonBattleScreen();
	}
	
	public void sendClanChatMessage(final long clanId, final String message, final int messageId) {
		Village village = homeVillage.getMainVillage();
		village.sendClanChat(clanId, message, messageId);
	}
	
	/**
	 * Returns the loading screen, not the screen currently shown.
	 */
	public LoadingScreen getCurrentScreen() {
		return screenManager == null ? null : screenManager.getHomeScreen();
	}
	
	public void setClanMemberRole(int role) {
		Village village = homeVillage.getMainVillage();
		village.setMemberRole(role);
	}

	public void clearClanInfo() {
		Village village = homeVillage.getMainVillage();
		village.clearInfo();
	}

	public void setClanRole(ClanRole role) {
		Village village = homeVillage.getMainVillage();
		village.setRole(role);
	}
	
	public ClanRole getClanRole() {
		Village village = homeVillage.getMainVillage();
		return village.getRole();
	}

	public long getClanId() {
		Village village = homeVillage.getMainVillage();
		return village.getClanId();
	}

	public String getClanName() {
		Village village = homeVillage.getMainVillage();
		return village.getClanName();
	}

	public int getClanRank() {
		Village village = homeVillage.getMainVillage();
		return village.getRank();
	}

	public boolean hasClanMembers() {
		Village village = homeVillage.getMainVillage();
		int memberCount = village.getMemberCount();
		return memberCount > 0;
	}
	
	/**
	 * A clan id of 0 means no clan; sendPendingRequests and getClanJoinState rely on this.
	 */
	public boolean isInClan() {
		long id = getClanId();
		return id != 0;
	}

	/**
	 * Example: a player in clan 42 as Elder gets isElder(42) true, isClanLeader(42) false and
	 * isElder(7) false, since both the id and the role must match.
	 */
	public boolean isClanLeader(final long clanId) {
		Village village = homeVillage.getMainVillage();
		boolean result = village.getClanId() == clanId && village.getRole() == ClanRole.Leader;
		return result;
	}

	public boolean isElder(final long clanId) {
		Village village = homeVillage.getMainVillage();
		boolean result = village.getClanId() == clanId && village.getRole() == ClanRole.Elder;
		return result;
	}

	public boolean isMember(final long clanId) {
		Village village = homeVillage.getMainVillage();
		boolean result = village.getClanId() == clanId && village.getRole() == ClanRole.Member;
		return result;
	}
	
	/**
	 * No members gives UNLOCK even when a clan id is set; members without a clan give NOT_JOIN,
	 * members with one JOIN. The three branches cover every combination, so null is not returned.
	 */
	public ClanJoinState getClanJoinState() {
		ClanJoinState state = null;
		boolean hasMembers = hasClanMembers();
		boolean isInClan = isInClan();
		if (!hasMembers) {
			state = ClanJoinState.UNLOCK;
		}
		else if (hasMembers && !isInClan) {
			state = ClanJoinState.NOT_JOIN;
		}
		else if (hasMembers && isInClan) {
			state = ClanJoinState.JOIN;
		}
		return state;
	}
	
	/**
	 * Runs only when the hub has a battle layer: its stats are refreshed, then Settings' flag
	 * array and the village's flag count go to saveShopState through onFlagsArray.
	 */
	public void updateBattleState() {
		VillageController village = screenManager.getBattleLayer();
		if (village != null) {
			Settings settings = Settings.getInstance();
			village.refreshStats();
			boolean[] flags = settings.flags;
			int flagCount = homeVillage.getMainVillage().getFlagCount();
			onFlagsArray(flags, flagCount);
		}
	}

	/**
	 * English 1.0, Chinese 1.3, Japanese 1.4, Korean 1.3, any other 1.0. This table differs from
	 * applyLanguageFontOffset's: Japanese scales by 1.4 with offset 0, Korean by 1.3 with offset
	 * -4.
	 */
	public static float getLanguageScale() {
		float base = 1.0F;
		Language language = Settings.getInstance().getLanguage();
		if (language == Language.English) {
			base = 1.0F;
		}
		else if (language == Language.Chinese) {
			base = 1.3F;
		} 
		else if (language == Language.Japanese) {
			base = 1.4F;
		}
		else if (language == Language.Korean) {
			base = 1.3F;
		}
		else {
			base = 1.0F;
		}
		return base;
	}

	public long getLoginUserId() {
		return LoginPrefs.getInstance().getUserId();
	}
	
	public void addGems(final int count) {
		Village village = getHomeVillage().getMainVillage();
		village.addResource(ResourceType.Gem, count);
	}

	/**
	 * Passes DialogHub the same h.b.e() value that checkUntouchTimeout adds to idleTime.
	 */
	public void updateFrameTime() {
		DialogHub.getInstance().update(h.b.e());
	}

	public void updateEffects() {
		if (effectQueue != null) {
			effectQueue.update();
		}
	}
	
	public void updateCustomGraphics() {
		if (animationManager != null) {
			animationManager.update();
		}
	}

	// Reports an error once no touch input arrived for 300 seconds
	public void checkUntouchTimeout() {
		t screen = f();
		if (screen instanceof GameInputListener) {
			GameInputListener inputListener = (GameInputListener)screen;
			ScreenType screenType = inputListener.getScreenType();
			// Screens that are not GameInputListener or have type NONE do not count, and after the
			// error fires counting stops until resetCameraAndShowHome clears untouchTimedOut.
			if (screenType != ScreenType.NONE && !untouchTimedOut) {
				idleTime += h.b.e();
				// The limit is checked before the input reset, so the call that crosses 300
				// reports even with input. Example: 299.99 plus 0.02 gives 300.01, the error
				// shows, and though idleTime may then drop to 0 counting has stopped.
				if (idleTime >= 300) {
					DialogManager manager = DialogManager.getInstance();
					manager.showError(ConnectionError.UNTOUCH_LONG_TIME_ERROR, true);
					untouchTimedOut = true;
				}
				if (h.d.a()) {
					idleTime = 0;
				}
			}
		}
	}
	
	/**
	 * Reports true when no controller exists. Otherwise only the first three entries of the
	 * requirement list count, in toList order, and all three must be satisfied; a list shorter
	 * than three makes get throw IndexOutOfBoundsException.
	 */
	public boolean isTutorialDone() {
		boolean done = true;
		if (homeVillage != null) {
			Village village = homeVillage.getMainVillage();
			List<Requirement> list = village.getRequirementSet().toList();
			Requirement first = list.get(0);
			Requirement second = list.get(1);
			Requirement third = list.get(2);
			boolean firstDone = first.isSatisfied();
			boolean secondDone = second.isSatisfied();
			boolean thirdDone = third.isSatisfied();
			done = firstDone && secondDone && thirdDone;
		}
		return done;
	}

	public static boolean isAndroid() {
		return h.a.b() == com.badlogic.gdx.b_2.Android;
	}
	
	/**
	 * Sends a report with code 3 rather than showing anything on screen.
	 */
	public void showLowQualityWarning() {
		DialogManager manager = DialogManager.getInstance();
		manager.sendMessage(3, 1, MessageFactory.buildLowQualityReport());
	}

	/**
	 * Null-safe; execute, send and sendCommand all come here.
	 */
	public void dispatchEvent(Command command) {
		if (effectQueue != null) {
			effectQueue.enqueue(command);
		}
	}

	public void loadMapObjects(List<DownloadEntry> entries) {
		mapLoader.loadEntries(DialogManager.getInstance(), entries);
	}

	/**
	 * Changes no graphics despite its name: villageLoaded goes to saveBattleCompleted, and the
	 * remembered hero's type id, or -1 without one, to saveHeroType.
	 */
	public void applyQualitySettings() {
		applyVillageState(villageLoaded);
		if (currentVillage != null) {
			setHeroId(currentVillage.getTypeId());
		}
		else {
			setHeroId(-1);
		}
	}

	public void applyVillageState(boolean loaded) {
		saveBattleCompleted(loaded);
	}

	/**
	 * Runs onGameStart and then onGameEnd back to back; both are empty here.
	 */
	public void notifyGameCycle() {
		onGameStart();
		onGameEnd();
	}

	/**
	 * Makes the loading screen current through a(t); does nothing before the hub or its loading
	 * screen exists.
	 */
	public void refreshCurrentScreen() {
		if (screenManager != null) {
			LoadingScreen loadingScreen = screenManager.getHomeScreen();
			if (loadingScreen != null) {
				a(loadingScreen);
			}
		}
	}

	public GraphicsQuality getQuality() {
		return quality;
	}

	public boolean isSandbox() {
		return false;
	}

	public ScreenHub getScreenManager() {
		return screenManager;
	}

	public AssetCache getVillageView() {
		return viewManager;
	}

	public GuideManager getGuideManager() {
		return guideManager;
	}

	public MapLoader getMapLoader() {
		return mapLoader;
	}

	/**
	 * count arrives in saveShopState as its volumeLevel parameter.
	 */
	public void onFlagsArray(boolean[] flags, int count) {
		saveShopState(flags, count);
	}

	public void applyServerInfo(final boolean effects, final boolean music, final String language, final long syncTime, final long saveTime, final long loginTime, final long purchaseTime) {
		saveSettings(effects, music, language, syncTime, saveTime, loginTime, purchaseTime);
	}

	public void applyLanguage(final Language language) {
		loadSettings(language);
	}

	/**
	 * a() passes this to loadSettings through applyLanguage; a subclass can return another
	 * language.
	 */
	public Language getDefaultLanguage() {
		return Language.English;
	}
	
	/**
	 * These setters only store the flag; the effect shows in c(), resetGameState and
	 * isBattleRunning.
	 */
	public void setVillageLoaded(boolean loaded) {
		this.villageLoaded = loaded;
	}
	
	public void setBattleStarted(boolean started) {
		this.battleStarted = started;
	}
	
	public void setBattleEnded(boolean ended) {
		this.battleEnded = ended;
	}
	
	public void setClanAlertShown(boolean shown) {
		this.clanAlertShown = shown;
	}
	
	public void setTimeoutPending(boolean pending) {
		this.timeoutPending = pending;
	}
	
	public void setServerWaiting(boolean waiting) {
		this.serverWaiting = waiting;
	}
	
	public void setFirstRun(boolean flag) {
		this.firstRun = flag;
	}

	public boolean isFirstRun() {
		return firstRun;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isSaveEnabled() {
		return saveEnabled;
	}
	
	/**
	 * initLayout calls loadBattleCount and initAudio calls loadShopState, both empty here; a()
	 * runs initAudio before initLayout.
	 */
	public void initLayout() {
		loadBattleCount();
	}
	
	public void initAudio() {
		loadShopState();
	}

	/**
	 * resetUi is called by c() and resetCameraAndShowHome, onVillageEnter by showVillage; both are
	 * empty here.
	 */
	public void resetUi() {
		
	}

	public void onVillageEnter() {
		
	}

	public void onGameStart() {
		
	}

	public void onGameEnd() {
		
	}

	/**
	 * The handlers from here through onBuildingTick have empty bodies in this class.
	 */
	public void onStateFlags(boolean active, boolean selected, boolean cleared) {
		
	}

	public void onSettingsChanged() {

	}

	public void onMenuOpen() {

	}

	public void onMenuClose() {

	}

	public void onPopupShown() {

	}

	public void onPopupHidden() {

	}

	public void onReset() {

	}

	public void onRefreshRequested() {

	}

	public void onBegin() {

	}

	public void onEnd() {

	}

	public void onRetry() {

	}

	public void onBeginFrame() {

	}

	public void onEndFrame() {

	}

	public void onDisconnect() {
		
	}

	public void onDialogHide() {

	}

	public void onUpdateTick() {
		
	}

	public void onNetworkError() {
		
	}

	public void onConnectionError() {
	}

	public void onConnectionErrorRetry() {
	}

	public void onConnectionLost() {
	}

	public void onConnectionServiceError() {
	}

	public void onConnectionTimeout() {
	}

	public void onSignInFailed() {
	}

	public void onSignInElsewhere() {
	}

	public void onVersionConflict() {
	}

	public void onServerMaintenance() {
	}

	public void onDataInconsistency() {
	}

	public void onUntouchTimeout() {
	}

	public void onDownloadError() {
	}

	public void onLogin() {
		
	}

	public void onLogout() {
		
	}

	public void onPurchase() {
		
	}

	public void onRewardClaimed() {
		
	}

	public void onAchievement() {

	}

	public void onTroopTrained() {
		
	}

	public void onSpellBrewed() {
		
	}

	public void onCustomTick() {

	}

	public void onSceneExit() {
		
	}

	public void onSceneReset() {
		
	}

	public void onMusicStart() {
		
	}

	public void onMusicStop() {
		
	}

	public void onSoundStart() {
		
	}

	public void onSoundStop() {
		
	}

	public void onEffectStart() {
		
	}

	public void onEffectStop() {
		
	}

	public void onAnimStart() {
		
	}

	public void onAnimStop() {
		
	}

	public void onAlertShow() {
		
	}

	public void onAlertHide() {
		
	}

	public void onTimerTick() {
		
	}

	public void onRequestLayout() {
		
	}

	public void onSceneEnter() {
		
	}

	public void onStateTick() {
		
	}

	public void onMusicTick() {
		
	}

	public void onLoadTick() {
		
	}

	public void onLayerTick() {
		
	}

	public void onTouchTick() {
		
	}

	public void onFrameTick() {
		
	}

	public void onBackgroundTick() {
		
	}

	public void onRenderTick() {
		
	}

	public void onActionTick() {
		
	}

	public void onBuildingTick() {
		
	}

	// Platform hooks, overridden by PlatformBridge.
	public void clearFirstToggle() {
	}
	public void restoreToggles() {
	}
	public void suspendToggles() {
	}
	public void resetAll() {
	}
	/**
	 * sendReturnMessage is reached through prepareNameInput, playEffect through completeMission,
	 * and playMusicTrack through sendGuideEvent(int) and handleQuestStep.
	 */
	public void sendSlotMessage(int which) {
	}
	public void sendReturnMessage() {
	}
	public void playEffect(int id) {
	}
	public void setAudioState(boolean hasMusic, boolean hasSound, boolean hasVibrate) {
	}
	public void stopAudio() {
	}
	public void onHeroSelected(HeroType heroType) {
	}
	public void playMusicTrack(int id) {
	}
	public void stopMusic() {
	}
	public void onBattleCompleted() {
	}
	public void requestLogin() {
	}
	public void requestLogout() {
	}
	public void requestRestart() {
	}
	/** The game started anew by its host (700), as when it changes to another account. */
	public void restartApp() {
	}
	/**
	 * The first toggle pairs with chat, the second with popups, the third with dialogs, the fourth
	 * with search, the fifth with the name field and the sixth with the description field, through
	 * the open and close forms further down.
	 */
	public void enableFirstToggle() {
	}
	public void disableFirstToggle() {
	}
	public void enableSecondToggle() {
	}
	public void disableSecondToggle() {
	}
	public void enableThirdToggle() {
	}
	public void disableThirdToggle() {
	}
	public void enableFourthToggle() {
	}
	public void disableFourthToggle() {
	}
	public void enableFifthToggle() {
	}
	public void disableFifthToggle() {
	}
	public void enableSixthToggle() {
	}
	public void disableSixthToggle() {
	}
	public void requestFriendList() {
	}
	public void requestClanInfo() {
	}
	public void requestWarLog() {
	}
	public void requestChatHistory() {
	}
	public void requestMailList() {
	}
	public void requestBuildingUpgrade() {
	}
	public void requestHeroUpgrade() {
	}
	public void onExit() {
	}
	/**
	 * The three save methods return false here; copyToPrefs and copyToSdcard discard the result.
	 */
	public boolean saveUserInfo(long userId, String token) {
		return false;
	}
	public boolean saveUserToPreferences(long userId, String token) {
		return false;
	}
	public boolean saveUserToSdcard(long userId, String token) {
		return false;
	}
	/**
	 * volumeLevel receives the village's flag count from onFlagsArray.
	 */
	public void saveShopState(boolean values[], int volumeLevel) {
	}
	public void saveHeroType(int heroType) {
	}
	public void saveBattleCompleted(boolean battleCompleted) {
	}
	public void loadHeroType() {
	}
	public void loadBattleCompleted() {
	}
	public void clearHeroType() {
	}
	public void clearBattleCompleted() {
	}
	public void loadShopState() {
	}
	public void clearUserData() {
	}
	public void clearUserPreferences() {
	}
	public void clearSdcardUserInfo() {
	}
	public void saveSettings(boolean sound, boolean music, String language, long attackTime, long purchaseTime, long defenseTime, long loginTime) {
	}
	public void loadSettings(Language systemLanguage) {
	}
	public void loadBattleCount() {
	}
	public void requestServerTime() {
	}
	public void requestPurchaseVerify() {
	}
	public void requestPurchaseRestore() {
	}
	public void requestPurchaseCancel() {
	}
	public void requestFacebookLogin() {
	}
	/** The host's Facebook sign-in answered with its user: the village is linked to it (11) while Facebook is off, else unlinked (13). */
	public void onFacebookLogin(String user) {
		// The code follows Settings' vibration flag: on gives 13, off gives 11, and a() switches
		// it off at start. The payload is a PlayerInfo with the stored user id and the given name,
		// sent as its byte array.
		DialogManager.getInstance().sendMessage(Settings.getInstance().isVibrationOn() ? 13 : 11, 1,
				com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(LoginPrefs.getInstance().getUserId()).setName(user).build().toByteArray());
	}
	public void requestFacebookShare() {
	}
	public void requestFacebookInvite() {
	}

	// Called forms of the platform hooks above and of this class's own members.
	public boolean isUserInPrefs() {
		// Returns saveEnabled, the value isAutoSaveAllowed gave on the last updateLocationState;
		// no stored preferences are read.
		return saveEnabled;
	}

	public void copyToPrefs(long userId, String token) {
		saveUserToPreferences(userId, token);
	}

	public void copyToSdcard(long userId, String token) {
		saveUserToSdcard(userId, token);
	}

	public void clearPrefsUser() {
		clearUserPreferences();
	}

	public void clearSdcardUser() {
		clearSdcardUserInfo();
	}

	public void clearUserFiles() {
		clearUserData();
	}

	public boolean checkUser(long userId, String token) {
		return isCurrentUser(userId, token);
	}

	/**
	 * True while battleStarted is set and battleEnded is not; after resetGameState both are false,
	 * so it reports false.
	 */
	public boolean isBattleRunning() {
		return battleStarted && !battleEnded;
	}

	public void setCurrentHero(HeroType hero) {
		setCurrentVillage(hero);
	}

	public ScreenHub getScreenHub() {
		return getScreenManager();
	}

	public AssetCache getAssets() {
		return getVillageView();
	}

	/**
	 * Plays the given cache's home track, but switchMusic compares by reference with viewManager's
	 * fields, so this has an effect only when that track is viewManager's own, as with
	 * getAssets().
	 */
	public void switchMusic(AssetCache assets) {
		switchMusic(assets.homeVillageMusic);
	}

	/**
	 * An overload by parameter type of setCurrentVillage(HeroType); it changes the language, not
	 * the hero. A bare null argument is ambiguous between the two and does not compile.
	 */
	public void setCurrentVillage(Language language) {
		changeLanguage(language);
	}

	public void checkServerTime(long serverTime) {
		syncServerTime(serverTime);
	}

	/** The stored hero type and battle flag go with the failed sign-in's. */
	public void refreshLayout() {
		clearHeroType();
		clearBattleCompleted();
	}

	/**
	 * The login user id; saveState uploads only when it is above 0.
	 */
	public long getPlayerId() {
		return getLoginUserId();
	}

	public boolean isLeader(long clanId) {
		return isClanLeader(clanId);
	}

	/** The logged-in player's id, as the clan panels compare it with a member's or a sender's. */
	public long getLoginTime() {
		return getLoginUserId();
	}

	public void addGemsToStorage(int count) {
		addGems(count);
	}

	public GameController getGameController() {
		return getHomeVillage();
	}

	public ScreenHub getWorld() {
		return getScreenManager();
	}

	public GameController getData() {
		return getHomeVillage();
	}

	public ScreenHub getScreens() {
		return getScreenManager();
	}

	/** The back key while the game center's banner is up (isReadyToRender): the host's ad stop (code 501) closes it. */
	public void navigateBack() {
		requestPurchaseRestore();
	}

	public void onBackPressed() {
		navigateBack();
	}

	/**
	 * Writes clanAlertShown, which changes how c(), resetGameState and refreshOnResume behave.
	 */
	public void setErrorShown(boolean shown) {
		setClanAlertShown(shown);
	}

	public void saveState() {
		// Settings reach the save hooks first; the upload needs a controller and a positive player
		// id, so with id 0 only the settings step runs.
		initServerInfo();
		// the player's own village as it is left, saved to the server (105): its heroes' experience, and the time the attacks made while away are told from
		if (homeVillage != null && getPlayerId() > 0) DialogManager.getInstance().sendMessage(105, 1, homeVillage.getVillageData().toByteArray());
	}

	public void refreshOnResume() {
		// Clearing paused makes isTouchReady true again before animations resume.
		paused = false;
		resumeCustomGraphics();
		// back from the market page the rate button opened (its clanAlertShown): the game's reset closes the popup
		if (clanAlertShown) resetGameState();
	}

	/**
	 * Forwards to releaseVillageResources.
	 */
	public void release() {
		releaseVillageResources();
	}

	// The native text fields over the game, shown and filled through the platform's toggles (each
	// toggle's flag is the one its field's touch listener reads).
	public void showSearchInput() {
		enableFourthToggle();
	}

	public void hideSearchInput() {
		disableFourthToggle();
	}

	public void onChatOpened() {
		enableFirstToggle();
	}

	public void onChatClosed() {
		disableFirstToggle();
	}

	public void showDescriptionInput() {
		enableSixthToggle();
	}

	public void hideDescriptionInput() {
		disableSixthToggle();
	}

	public void showNameInput() {
		enableFifthToggle();
	}

	public void hideNameInput() {
		disableFifthToggle();
	}

	public void onDialogOpened() {
		enableThirdToggle();
	}

	public void onDialogClosed() {
		disableThirdToggle();
	}

	public void onPopupOpened() {
		enableSecondToggle();
	}

	public void onPopupClosed() {
		disableSecondToggle();
	}

	/**
	 * The search text goes to onStringInput, the name to onStringChange and the description to
	 * onStringClear, all empty here.
	 */
	public void setSearchInput(String text) {
		onStringInput(text);
	}

	public void setNameInput(String text) {
		onStringChange(text);
	}

	public void setDescriptionInput(String text) {
		onStringClear(text);
	}

	public void onTextBuilderUpdate(CharSequence text) {
		onCharSequenceUpdate(text);
	}

	/**
	 * Forwards to the sendReturnMessage hook.
	 */
	public void prepareNameInput() {
		sendReturnMessage();
	}

	/** The hero's name typed in the platform's field, handed to the name popup. */
	public void requestHeroName() {
	}

	/** A random name put in the platform's hero name field. */
	public void requestRandomName() {
	}

	public void quitGame() {
		onExit();
	}

	/**
	 * Both guide forwards do nothing before createGuideManager.
	 */
	public void applyGuideCommand(GuideCommand command) {
		if (guideManager != null) {
			guideManager.applyCommand(command);
		}
	}

	public void onGuideEvent(GuideEvent event) {
		if (guideManager != null) {
			guideManager.onGuideEvent(event);
		}
	}

	/** A touch on the overlay: the guide has it, and the guide's panel when the touch lies on it. */
	public void sendGuideEvent(GuideEvent event) {
		// The guide gets the event through onGuideEvent before onTouch sees it.
		onGuideEvent(event);
		if (guideManager != null) guideManager.onTouch(event);
	}

	/** In the guide, the stage its step is at: its battle while that is played, its shop steps; else the mode. */
	public GameMode getGameMode() {
		// Precedence: BARRACK_ADD and BUILDER_ADD steps come first, then being on the hub's
		// ShopScreen during a step, then a missing hero. Outside guide mode the step is null and
		// the stored mode is returned. Example: a BARRACK_ADD step on the shop screen gives
		// BARRACK_ADD, not BATTLE.
		GuideStep step = getCurrentGuideStep();
		if (step == GuideStep.BARRACK_ADD) return GameMode.BARRACK_ADD;
		if (step == GuideStep.BUILDER_ADD) return GameMode.BUILDER_ADD;
		if (step != null && f() == getBattleScreen()) return GameMode.BATTLE;
		// Needs homeVillage when a guide step exists and none of the cases above matched.
		if (step != null && homeVillage.getMainVillage().getHero() == null) return GameMode.HERO_SELECT;
		return gameMode;
	}

	public boolean isGuideActive() {
		return isGuideMode();
	}

	public GuideStep getGuideStep() {
		return getCurrentGuideStep();
	}

	public GuideManager getGuide() {
		return getGuideManager();
	}

	public boolean isPlaying() {
		return isBattleRunning();
	}

	public boolean isTouchReady() {
		return !paused;
	}

	// The server's answer to a purchase: the platform's bridge consumes it and stores its gems,
	// consumes one already credited, or does nothing.
	public void onPurchaseSuccess() {
		// Each of these three only forwards to an empty hook here: onBattleCompleted,
		// requestLogout and requestLogin.
		onBattleCompleted();
	}

	public void onPurchaseFailed() {
		requestLogout();
	}

	public void onPurchaseConsumed() {
		requestLogin();
	}

	/** The player's village is in: the host starts its play session (201). */
	public void onVillageLoaded() {
		requestBuildingUpgrade();
	}

	/** A village to attack was found: the attack's analytics event (the bridge's trackAttack). */
	public void onVillageSearched() {
		stopAudio();
	}

	/** Past the loading, a player who has not bought the ads away sees the full-screen game (500: the host's start). */
	public void promptNotifications() {
		requestPurchaseVerify();
	}

	/**
	 * The first load over without a login: a new player plays the guide first (its village and
	 * mode are loadVillage's for no data); once its battle is saved as played, a new account is
	 * asked for.
	 */
	public void requestScheduledMessages() {
		LoginPrefs info = LoginPrefs.getInstance();
		// The loadBattleCompleted hook runs before villageLoaded is read.
		loadBattleCompleted();
		// While villageLoaded is false this branch leaves the pending-login flag as it is and
		// sends nothing.
		if (!villageLoaded) {
			loadVillageIfNeeded();
			screenManager.getHomeHud().applyGuideState();
			// The guide begins with the choice of the hero.
			if (homeVillage.getMainVillage().getHero() == null) screenManager.getVillageController().open(com.zenvonia.clashofclans.ui.popup.HeroChoiceScreen.class);
			return;
		}
		// A loaded village clears the pending login before the login message goes out, and the
		// dialogs are hidden after it.
		info.setPendingLogin(false);
		// A new account takes the remembered hero, the guide's choice (field 3).
		DialogManager.getInstance().sendMessage(1, 1, MessageFactory.encode(info.getUserId(), info.getSessionToken(), currentVillage == null ? null : currentVillage.getTypeId()));
		hideLoadingScreen();
	}

	public void openRating() {
	}

	/**
	 * Same as a(t).
	 */
	public void setScreen(t screen) {
		a(screen);
	}

	public GraphicsQuality getGraphicsQuality() {
		return getQuality();
	}

	public HomeHud getUiManager() {
		return screenManager.getHomeHud();
	}

	// Forms the screens call: touch, hut, guide and mission tracking, commands, the villages.
	public void sendGuideEvent(int step) { playMusicTrack(step); }
	/**
	 * completeMission plays an effect with the level as id, setGuideBattleDone stores through
	 * saveBattleCompleted, setStarStreak reaches the empty onConnectionTimeout(int), and the
	 * getters below return homeVillage or its main village without a null check.
	 */
	public void completeMission(int level) { playEffect(level); }
	public void setGuideBattleDone(boolean done) { saveBattleCompleted(done); }
	public void setStarStreak(int streak) { onConnectionTimeout(streak); }
	public void setLanguage(Language language) { changeLanguage(language); }
	public void execute(Command command) { dispatchEvent(command); }
	public void send(Command command) { dispatchEvent(command); }
	public void sendCommand(Command command) { dispatchEvent(command); }
	public GameController getVillages() { return homeVillage; }
	public GameController getProfile() { return homeVillage; }
	public Village getPlayer() { return homeVillage.getMainVillage(); }
	public GuideStep getDeployPhase() { return getCurrentGuideStep(); }

	/** The guided battle's steps (choosing and placing units, its end) are played in the battle. */
	public com.zenvonia.clashofclans.guide.scene.GuideScene getGuideScene() {
		// Null outside guide mode. A step that maps to a deploy state other than NONE, or
		// BATTLE_END, gives BATTLE; every other step gives VILLAGE.
		GuideStep step = getCurrentGuideStep();
		if (step == null) return null;
		return DeployState.of(step) != DeployState.NONE || step == GuideStep.BATTLE_END
				? com.zenvonia.clashofclans.guide.scene.GuideScene.BATTLE : com.zenvonia.clashofclans.guide.scene.GuideScene.VILLAGE;
	}
	/**
	 * Same target as sendGuideEvent(int).
	 */
	public void handleQuestStep(int step) { playMusicTrack(step); }
	/** The empty log's hint (join a clan) is hidden once the player is in one. */
	public boolean isLogHintHidden() {
		return isInClan();
	}

	public ScreenHub getScreen() { return getScreenManager(); }
	/** The home village's HUD hidden while a full-screen list is up, and shown again after. */
	public void hideHud() { screenManager.getHomeHud().getRootGroup().a(false); }
	/**
	 * Passes true to the root group's a, the counterpart of hideHud's false.
	 */
	public void showHud() { screenManager.getHomeHud().getRootGroup().a(true); }
	/** The world the village's views stand in. */
	public ActorSkin getScene() { return screenManager.getActorSkin(); }
	/** The battle being played, if any: its state. */
	public Object getBattleState() { return homeVillage.getScene() == null ? null : homeVillage.getScene().getState(); }
	/**
	 * Needs homeVillage; reads the main village's badge.
	 */
	public int getClanBadgeId() { return homeVillage.getMainVillage().getClanBadge(); }
}
