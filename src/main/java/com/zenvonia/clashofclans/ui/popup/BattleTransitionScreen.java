/*
 * Plays a sliding-panel transition popup while the game loads and switches to another scene, then
 * removes itself once that scene's overlay layer is ready. open() resets the flags and layout,
 * slides two panel groups in from off-screen, fades the background in, and then fades in the logo
 * and close button. update() waits one second and then sends each tick to the handler for the
 * current SceneMode. Each handler moves through the same stages, tracked by started (data loaded),
 * sceneStarted (screen switched), setupDone (overlays fading) and finished (popup removed, overlay
 * dismissed). close() slides the panels back out.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.match.BattleInfo;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.BattleScreen;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.NonBattleScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.EmptyWidget;
import com.zenvonia.ui.actors.GroupActor;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;

public class BattleTransitionScreen extends AbstractPopup {

	/**
	 * addChildren adds the actors that createViews assigns, so createViews has to run first.
	 */
	public BattleTransitionScreen(ClashGame game, AssetCache atlas) {
		super(game, atlas);
		createViews();
		addChildren();
	}

	public void createViews() {
		createBackground();
		createSideGroups();
		createLogo();
		createCloseButton();
		createProgressBar();
	}

	public void createBackground() {
		// bg
		background = new ImageActor(atlas.sprite65);
		background.setSize(800f,
				480f);
		background.setRegionSize(
				800f,
				480f);
	}

	/**
	 * Each side is a group holding an edge strip under a panel: the edge is added first, so the
	 * panel draws over it. fadeIn and bounce move the edges by 30 inside their groups.
	 */
	public void createSideGroups() {
		// side panel
		leftGroup = new GroupActor();
		leftPanel = new ImageActor(atlas.transitionLeftPanel);
		leftEdge = new ImageActor(atlas.transitionLeftEdge);
		leftPanel.setSize(400, 480);
		leftPanel.setRegionSize(400, 480);
		leftEdge.setSize(142, 480);
		leftEdge.setRegionSize(142, 480);
		leftGroup.addActor(leftEdge);
		leftGroup.addActor(leftPanel);

		rightGroup = new GroupActor();
		rightEdge = new ImageActor(atlas.transitionRightPanel);
		rightPanelEdge = new ImageActor(atlas.transitionRightEdge);
		rightEdge.setSize(512, 480);
		rightEdge.setRegionSize(512, 480);
		rightPanelEdge.setSize(142, 480);
		rightPanelEdge.setRegionSize(142, 480);
		rightGroup.addActor(rightPanelEdge);
		rightGroup.addActor(rightEdge);
	}

	/**
	 * Placing the origin at the region centre makes fadeIn's rotations spin the logo about its
	 * middle; with no region the origin is left as it is.
	 */
	public void createLogo() {
		// logo
		logo = new ImageActor(atlas.transitionLogo);
		logo.setPosition(382f, 139f);
		if (atlas.transitionLogo != null)
			logo.setOrigin(atlas.transitionLogo.getRegionWidth() * 0.5f,
					atlas.transitionLogo.getRegionHeight() * 0.5f);
	}

	/**
	 * The hit area is the icon padded by 15 on every side; a 40x40 icon gives a 70x70 widget with
	 * origin (35, 35) and the icon at (15, 15). The icon ignores touches, so they reach the
	 * widget.
	 */
	public void createCloseButton() {
		// close
		closeButton = new EmptyWidget();
		closeButton.setOwner(this);
		closeButton.setAction(ButtonAction2.DIALOG_CLOSE);
		closeButton.setPosition(730f,
				410f);
		if (atlas.closeButtonIcon != null) {
			ImageActor closeIcon = new ImageActor(atlas.closeButtonIcon);
			float sw = atlas.closeButtonIcon.getRegionWidth();
			float sh = atlas.closeButtonIcon.getRegionHeight();
			closeButton.setOrigin(0.5f * sw + 15f, 0.5f * sh + 15f);
			closeButton.setSize(sw + 30f, sh + 30f);
			closeButton.addActor(closeIcon);
			closeIcon.setPosition(15f, 15f);
			closeIcon.setTouchable(Touchable.disabled);
		}
	}

	public void createProgressBar() {
		// progress bar
		progressBar = WidgetFactory.createButtonFromSource(
				LocalizedStrings.matchFindText, AssetCache.primaryFont,
				0f, 100f, 800f, 50f,
				0.6666667f,
				0.6666667f);
		progressBar.setTextColor(AssetCache.tan);
		progressBar.setAlignment(1);
	}

	/**
	 * Adding order is drawing order: background at the bottom, the text label on top.
	 */
	public void addChildren() {
		addActor(background);
		addActor(leftGroup);
		addActor(rightGroup);
		addActor(logo);
		addActor(closeButton);
		addActor(progressBar);
	}

	/**
	 * Clearing every actor's actions first keeps leftover bounce or overlay fades from running
	 * alongside the new ones.
	 */
	@Override
	public void fadeIn() {
		// reset
		clearActions();
		leftGroup.clearActions();
		rightGroup.clearActions();
		leftEdge.clearActions();
		rightPanelEdge.clearActions();
		logo.clearActions();
		progressBar.clearActions();
		background.clearActions();
		closeButton.clearActions();

		// side panel
		float d = 0.6f;
		// Left group goes from -430 to 0 and right group from 830 to 288 in 0.6s; 288 plus the
		// 512-wide right panel reaches the 800 edge.
		MoveToAction a1 = Actions.moveTo(0, 0, d);
		a1.setInterpolation(Interpolation.e);
		leftGroup.addAction(a1);

		MoveToAction a2 = Actions.moveTo(288f, 0, d);
		a2.setInterpolation(Interpolation.e);
		rightGroup.addAction(a2);
		// These moves cancel layoutElements' offsets: leftEdge ends at 288-30=258 and
		// rightPanelEdge at -30+30=0.
		MoveByAction a3 = Actions.moveBy(-30, 0, d);
		MoveByAction a4 = Actions.moveBy(30, 0, d);
		leftEdge.addAction(a3);
		rightPanelEdge.addAction(a4);

		// bg
		AlphaAction a5 = Actions.alpha(0.4f, d);
		background.addAction(a5);

		// close
		DelayAction a6d = Actions.delay(0.6f);
		AlphaAction a6 = Actions.fadeIn(0.4f);
		closeButton.addAction(Actions.sequence(a6d, a6));

		// logo
		a6d = Actions.delay(0.6f);
		RotateByAction a7 = Actions.rotateBy(2f, 0.04f);
		RotateByAction a8 = Actions.rotateBy(-2, 0.04f);
		RotateByAction a7c = Actions.rotateBy(130f, 0.1f);
		AlphaAction a8c = Actions.fadeIn(0.4f);
		a7.setInterpolation(Interpolation.C);
		a8.setInterpolation(Interpolation.C);

		// Each loop runs 15 wiggles of +2 then -2 degrees, 0.08s per pair or 1.2s in all, then
		// turns 130 degrees in 0.1s, and repeats until the actions are cleared.
		SequenceAction a7a8c = Actions.sequence(a6d, a8c, Actions
				.forever(Actions.sequence(Actions.repeat(15, Actions.sequence(a7, a8)), a7c)));
		logo.addAction(a7a8c);

		// progress bar
		progressBar.addAction(Actions.fadeIn(0.4f));
	}

	/**
	 * Slides the panels back off-screen with durations scaled by their remaining distance.
	 */
	@Override
	public void bounce() {
		// reset
		clearActions();
		leftGroup.clearActions();
		rightGroup.clearActions();
		leftEdge.clearActions();
		rightPanelEdge.clearActions();
		logo.clearActions();
		progressBar.clearActions();
		background.clearActions();
		closeButton.clearActions();

		float deltaX1 = leftGroup.getX();
		float deltaX2 = rightGroup.getX();
		float backgroundAlpha = background.getColor().a;

		float d = 0.6f;
		// At the closed position the left group (x 0) takes 0.6s and the right group (x 288) takes
		// (800-288)*0.6/400 = 0.768s. A left group caught at -200 mid-slide takes only 0.3s.
		float d2 = (deltaX1 + 400) * d / 400;
		float d3 = (800 - deltaX2) * d / 400;

		// The fade time scales with the current alpha: at 0.4 and min(0.6, 0.768) the background
		// fades over 0.24s.
		AlphaAction a5 = Actions.alpha(0,
				backgroundAlpha * Math.min(d2, d3));
		MoveToAction a1 = Actions.moveTo(-430f, 0, d2);
		MoveToAction a2 = Actions.moveTo(830f, 0, d3);
		// This delay on the popup lasts as long as the slower panel slide.
		float timeWait = Math.max(d2, d3);
		DelayAction waitBg = Actions.delay(timeWait);

		a1.setInterpolation(Interpolation.q);
		a2.setInterpolation(Interpolation.q);

		MoveByAction a3 = Actions.moveBy(30, 0, d);
		MoveByAction a4 = Actions.moveBy(-30, 0, d);
		leftEdge.addAction(a3);
		rightPanelEdge.addAction(a4);
		leftGroup.addAction(a1);
		rightGroup.addAction(a2);
		background.addAction(a5);
		addAction(waitBg);
	}

	/**
	 * These 0.3s fades match the 0.3s phaseElapsed wait in the handlers, so the popup is removed
	 * once they end. Clearing the logo's actions also stops its endless spin.
	 */
	public void fadeOutOverlays() {
		closeButton.clearActions();
		AlphaAction a = Actions.fadeOut(0.3f);
		closeButton.addAction(a);

		logo.clearActions();
		AlphaAction a6 = Actions.fadeOut(0.3f);
		logo.addAction(a6);

		progressBar.clearActions();
		AlphaAction a7 = Actions.fadeOut(0.3f);
		progressBar.addAction(a7);
	}

	@Override
	public void enableInput() {
		setActive(true);
		setVisible(true);
		setScale(1f, 1f);
		setTouchable(Touchable.enabled);
	}

	/**
	 * Flags are reset before layout so every opening starts the stages over.
	 */
	@Override
	public void onLoad() {
		resetState();
		layoutElements();
	}

	/**
	 * mode, target, targetIndex and pendingTarget are kept. pendingBattle is cleared, so any value
	 * set before open() is lost.
	 */
	public void resetState() {
		elapsed = 0;
		phaseElapsed = 0;
		started = false;
		sceneStarted = false;
		setupDone = false;
		finished = false;
		pendingBattle = null;
		searching = false;
	}

	public void setStarted(boolean s) {
		started = s;
	}

	/**
	 * handleMatchFind overwrites this value on its first tick in MATCH_FIND_BATTLE mode.
	 */
	public void setUnitEffect(BattleInfo target) {
		pendingTarget = target;
	}

	/**
	 * Ignored once loading has started, so the mode and target cannot change part way through.
	 */
	public void setMode(SceneMode mode, BattleListener target, int targetId) {
		if (!started) {
			this.mode = mode;
			this.target = target;
			this.targetIndex = targetId;
		}
	}

	/**
	 * The starting pose matches where bounce leaves the groups, so they always enter from
	 * off-screen, and all the fading actors start at alpha 0. The close button is hidden in HOME
	 * mode and in guide mode. The text label shows only for match finding.
	 */
	public void layoutElements() {
		leftGroup.setPosition(-430, 0);
		rightGroup.setPosition(830, 0);
		leftEdge.setX(288f);
		rightPanelEdge.setX(-30f);
		logo.setRotation(0f);
		background.setColor(1f, 1f, 1f, 0f);
		logo.setColor(1f, 1f, 1f, 0f);
		progressBar.setColor(AssetCache.tan.r, AssetCache.tan.g,
				AssetCache.tan.b, 0f);
		closeButton.setColor(1f, 1f, 1f, 0f);
		if (this.mode != SceneMode.HOME && !game.isGuideMode())
			closeButton.setVisible(true);
		else
			closeButton.setVisible(false);

		if (mode == SceneMode.MATCH_FIND_BATTLE)
			progressBar.setVisible(true);
		else
			progressBar.setVisible(false);
	}

	@Override
	public void a(float dt) {
		super.a(Gdx.b.f());
	}

	/**
	 * For the first second only time is counted. That is long enough for the 0.6s slide plus the
	 * 0.4s overlay fade-in. A null mode does nothing.
	 */
	@Override
	public void update(float dt) {
		elapsed += dt;
		if (elapsed <= 1f)
			return;

		if (mode != null) {
			switch (mode) {
			case HOME:
				handleHome();
				break;
			case VISIT:
				handleVisit();
				break;
			case REVENGE:
				handleRevenge(dt);
				break;
			case REPLAY:
				handleReplay();
				break;
			case MATCH_FIND_BATTLE:
				handleMatchFind(dt);
				break;
			case SINGLE_BATTLE:
				handleSingleBattle(dt);
				break;
			case GUIDE_BATTLE:
				handleGuideBattle(dt);
				break;
			}

			// phaseElapsed is added after the handler runs, so the tick on which setupDone becomes
			// true counts as zero. The 0.3s wait is timed from the start of the overlay fade.
			if (started && sceneStarted && setupDone)
				phaseElapsed += dt;
		}
	}

	/**
	 * Returns without doing anything until the main village exists. Each stage below is guarded by
	 * its flags, so its side effects happen on one tick only.
	 */
	public void handleHome() {

		GameController village = game
				.getHomeVillage();
		if (!started) {
			if (village.getMainVillage() == null)
				return;
			started = true;
		}

		if (started && !sceneStarted) {
			village.loadHome();
			ClanScreen home = game
					.getVillageScreen();

			game.setScreen(home);
			home.setVillage(village.getMainVillage());
			// The battle just fought is in the log; the server is asked for the defenses anew.
			game.getScreenHub().getHomeHud().updateBattleLogButton();
			DialogManager.getInstance().setRankRequested(true);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		// The overlays start fading only once the overlay layer reports it is ready, which may
		// take several ticks.
		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		// finished stops later ticks from removing the popup or dismissing the overlay a second
		// time.
		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	/**
	 * Waits until setPendingBattle supplies village data, which must happen after open(). visit
	 * runs once.
	 */
	public void handleVisit() {
		if (!started) {
			if (pendingBattle == null)
				return;
			game.getHomeVillage().visit(pendingBattle);
			started = true;
		}

		if (started && !sceneStarted) {
			NonBattleScreen nonBattleScreen = game
					.getCampScreen();
			game.setScreen(nonBattleScreen);
			nonBattleScreen.loadVillage();
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	/**
	 * If loadReplay returns false or no scene exists yet, the stage stays open and loadReplay is
	 * called again on the next tick.
	 */
	public void handleReplay() {
		if (!started) {
			GameController home = game
					.getHomeVillage();
			if (!home.loadReplay(target))
				return;

			if (home.getScene() == null)
				return;

			started = true;
		}

		if (started && !sceneStarted) {
			Battle battle = game
					.getHomeVillage().getScene();
			BattleScreen b = game
					.getLobbyScreen();
			game.setScreen(b);
			b.startReplay(battle, target);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	/**
	 * Before switching, the battle screen is unpaused and marked unfinished, then started with
	 * targetIndex.
	 */
	public void handleSingleBattle(float dt) {

		if (!started) {
			GameController home = game
					.getHomeVillage();
			if (!home.loadSingleBattle(targetIndex))
				return;

			if (home.getScene() == null)
				return;

			started = true;
		}

		if (started && !sceneStarted) {
			Battle battle = game
					.getHomeVillage().getScene();
			ShopScreen b = game
					.getBattleScreen();
			b.setPaused(false);
			b.setFinished(false);
			game.setScreen(b);
			b.startBattle(battle, targetIndex, true, false);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	/**
	 * loadGuideBattle's result is not checked: it is called again on every tick until a scene
	 * exists.
	 */
	public void handleGuideBattle(float dt) {
		if (!started) {
			GameController home = game
					.getHomeVillage();
			home.loadGuideBattle();

			if (home.getScene() == null)
				return;

			started = true;
		}

		if (started && !sceneStarted) {
			Battle battle = game
					.getHomeVillage().getScene();
			ShopScreen b = game
					.getBattleScreen();
			b.setPaused(false);
			b.setFinished(false);
			game.setScreen(b);
			b.startBattle(battle, targetIndex, true, false);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	/**
	 * The only handler that builds its own request, and the only one that calls startMatch after
	 * the overlay is dismissed.
	 */
	public void handleMatchFind(float dt) {

		if (!started && !searching) {
			// The search's answer (the opponent's village) comes as the pending battle.
			searching = true;
			// searching ensures this request is built only once per opening, even though started
			// stays false while the answer is awaited.
			pendingTarget = new BattleInfo(game.getHomeVillage().getMainVillage().getPlayerId(), LoginPrefs.getInstance().getToken());
		}
		if (!started) {
			GameController home = game
					.getHomeVillage();
			// Both the pending village and a successful loadMatch are needed; otherwise it tries
			// again on the next tick.
			if (pendingBattle == null
					|| !home.loadMatch(pendingBattle,
							pendingTarget))
				return;

			if (home.getScene() == null)
				return;

			ShopScreen b = game
					.getBattleScreen();
			b.setPaused(false);
			b.setFinished(false);
			started = true;
		}

		if (started && !sceneStarted) {
			Battle battle = game
					.getHomeVillage().getScene();
			ShopScreen b = game
					.getBattleScreen();
			game.setScreen(b);
			b.startBattle(battle, 0, false, false);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			runtime.startMatch();
			finished = true;
		}
	}

	/**
	 * Needs the pending village and the listener from setMode. This is the only mode that passes
	 * true as the last startBattle argument.
	 */
	public void handleRevenge(float dt) {
		if (!started) {
			GameController home = game
					.getHomeVillage();
			if (pendingBattle == null
					|| !home.loadRevenge(pendingBattle,
							target))
				return;

			if (home.getScene() == null)
				return;

			started = true;
		}

		if (started && !sceneStarted) {
			Battle battle = game
					.getHomeVillage().getScene();
			ShopScreen b = game
					.getBattleScreen();
			b.setPaused(false);
			b.setFinished(false);
			game.setScreen(b);
			b.startBattle(battle, 0, false, true);
			sceneStarted = true;
		}

		ScreenHub sm = game.getScreenManager();
		ActorSkin makeUp = sm.getOverlayLayer();

		if (sceneStarted && !setupDone && makeUp.isReady()) {
			fadeOutOverlays();
			setupDone = true;
		}

		if (setupDone && !finished
				&& phaseElapsed >= 0.3f) {
			VillageController runtime = sm
					.getBattleLayer();
			runtime.removePopup(this);

			makeUp.dismiss();
			finished = true;
		}
	}

	public void setPendingBattle(VillageData villageData) {
		this.pendingBattle = villageData;
	}

	/**
	 * onLoad has to come before fadeIn so the animations start from the reset positions and zero
	 * alpha.
	 */
	@Override
	public void open() {
		onLoad();
		fadeIn();
		enableInput();
	}

	/**
	 * bounce clears the actions again, so reset here only makes sure no action outlives the
	 * closing call.
	 */
	@Override
	public void close() {
		reset();
		bounce();
		setActive(false);
		disableTouch();
	}

	@Override
	public void reset() {
		// reset
		clearActions();
		leftGroup.clearActions();
		rightGroup.clearActions();
		leftEdge.clearActions();
		rightPanelEdge.clearActions();
		logo.clearActions();
		progressBar.clearActions();
		background.clearActions();
		closeButton.clearActions();
	}

	private SceneMode mode;
	private BattleListener target;
	/**
	 * -1 until setMode sets it. The single and guide battle handlers pass it on as is.
	 */
	private int targetIndex = -1;
	/**
	 * Total time since opening; it controls the one-second wait in update.
	 */
	private float elapsed = 0f;
	/**
	 * Time counted only after started, sceneStarted and setupDone are all true.
	 */
	private float phaseElapsed = 0f;
	private boolean started = false;
	private VillageData pendingBattle = null;
	private boolean setupDone = false;
	private boolean finished = false;
	private boolean sceneStarted = false;
	/**
	 * Set by handleMatchFind so the request is built once.
	 */
	private boolean searching = false;
	private BattleInfo pendingTarget = null;
	private GroupActor leftGroup, rightGroup;
	private ImageActor background, logo, leftPanel, leftEdge,
			rightPanelEdge, rightEdge;
	private TextLabel progressBar;
	private EmptyWidget closeButton;

}
