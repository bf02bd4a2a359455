/*
 * Switches the game between the player's home village and whichever other village is shown: a
 * visit, an attack, a level, a replay or the guide battle. The home village and the history live
 * as long as the controller. Each mode change first calls resetState, which points currentVillage
 * back home and frees the one spare village and battle, then acquires them again for the new
 * scene. advance() settles a finished scene into the home village, the history or lastCommand,
 * depending on the scene type. Many public methods are other names for these same calls.
 */
package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.game.action.ActionFactory;
import com.zenvonia.clashofclans.game.army.TroopBuilder;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleListener;
import com.zenvonia.clashofclans.game.battle.History;
import com.zenvonia.clashofclans.game.match.BattleInfo;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.protocol.CommandBuilder;
import com.zenvonia.clashofclans.protocol.VillageData;

import java.util.List;

public class GameController {
	private final Village mainVillage;
	private final History history;

	private Village currentVillage;
	private Battle currentScene;
	private ActionFactory pendingAction;
	private Command lastCommand;
	/**
	 * Set only by startAttack(VillageData, boolean); when it is true, advance asks the opponent to
	 * keep its results.
	 */
	private boolean keepsState;
	private BattleListener listener;
	/**
	 * The data of the attacked base, which advance gives the opponent as the village to play the
	 * battle back on.
	 */
	private VillageData attacked;

	/**
	 * One spare village reused across scenes; the flag says whether it is in use, so
	 * acquireVillage resets it rather than creating another.
	 */
	private Village pendingVillage;
	private boolean hasPendingVillage;

	/**
	 * The spare battle, pooled the same way as the spare village.
	 */
	private Battle pendingScene;
	private boolean hasPendingScene;

	public GameController() {
		mainVillage = VillageFactory.createVillage();
		history = new History();
		currentVillage = mainVillage;
	}

	public Village getMainVillage() {
		return mainVillage;
	}

	public History getHistory() {
		return history;
	}

	public Village getCurrentVillage() {
		return currentVillage;
	}

	public Battle getScene() {
		return currentScene;
	}

	public ActionFactory getAction() {
		return pendingAction;
	}

	/**
	 * With no battle the shown village is refreshed; during a battle the battle is stopped
	 * instead.
	 */
	public void stop() {
		if (currentScene == null)
			currentVillage.refresh();
		else
			currentScene.stop();
	}

	/**
	 * Loads the visited village into the spare in Visit mode; no battle is set up, so currentScene
	 * stays null.
	 */
	public void visit(VillageData villageData) {
		resetState();
		Village newVillage = acquireVillage();
		newVillage.setMode(CommandKind.Visit);
		newVillage.load(villageData);
		newVillage.refresh();
		currentVillage = newVillage;
	}

	public boolean startLevel(int index) {
		resetState();

		// pendingAction keeps the level's action because advance needs it to finish the mission
		// and write its command.
		ActionFactory action = pendingAction = mainVillage.createAction(index);
		Village newVillage = acquireVillage();
		action.apply(newVillage);
		Battle newScene = acquireScene();
		newScene.setup(newVillage, this);
		currentVillage = newVillage;
		currentScene = newScene;

		return true;
	}

	public boolean startAttack(VillageData villageData, BattleInfo remote) {
		boolean ret = false;
		// The attack starts only if the home village accepts the battle's id and token; otherwise
		// nothing is reset and false is returned.
		if (mainVillage.verifyBattle(remote.getId(), remote.getToken())) {
			startAttack(villageData, false);
			ret = true;
		}
		return ret;
	}

	public boolean startAttack(VillageData villageData, BattleListener remote) {
		startAttack(villageData, true);
		// The listener must be set after startAttack, because the resetState inside startAttack
		// clears it.
		listener = remote;
		return true;
	}

	public boolean loadRevenge(VillageData villageData, BattleListener remote) {
		return startAttack(villageData, remote);
	}

	public void startAttack(VillageData villageData, boolean keepsResults) {
		resetState();
		// The home village is paused for the attack; the target loads in Static mode as a Player
		// scene, which advance treats as an attack on a player.
		mainVillage.pause();

		Village newVillage = acquireVillage();
		newVillage.setMode(CommandKind.Static);
		newVillage.load(villageData);
		newVillage.setSceneType(SceneType.Player);
		Battle newScene = acquireScene();
		newScene.setup(newVillage, this);
		currentVillage = newVillage;
		currentScene = newScene;
		keepsState = keepsResults;
		attacked = villageData;
	}

	public void returnHome() {
		resetState();
		mainVillage.refresh();
	}

	public boolean startRemoteBattle(BattleListener remote) {
		// Nothing changes while the remote is not ready; once it is, the remote fills the spare
		// village and listens to the battle in place of this controller.
		if (!remote.isReady())
			return false;

		resetState();
		Village newVillage = acquireVillage();
		newVillage.setMode(CommandKind.Static);
		remote.prepare(newVillage);
		Battle newScene = acquireScene();
		newScene.setup(newVillage, remote);
		currentVillage = newVillage;
		currentScene = newScene;
		return true;
	}

	public boolean loadReplay(BattleListener remote) {
		return startRemoteBattle(remote);
	}

	public void startTutorial() {
		// Wipes the home village and history, then builds the guide village; if it has an army
		// camp, the first camp gets capacity 400 and three troop kinds at set levels.
		resetState();
		mainVillage.reset();
		history.reset();
		
		mainVillage.setMode(CommandKind.Guide);
		VillageFactory.setupGuideVillage(mainVillage);
		// The guide's builder step buys its village's second hut: it holds the gems that costs.
		mainVillage.addResource(ResourceType.Gem, mainVillage.getBuilderHutCost().getAmount());
		
		List<ArmyCampComponent> components = mainVillage.getBuildings(BuildingType.ArmyCamp, ArmyCampComponent.class);
		if (components.size() > 0) {
			TroopBuilder builder = components.get(0).getTroopBuilder();
			builder.setCapacity(400);
			mainVillage.setTroopLevel(TroopType.Giant, 6);
			builder.addTroops(TroopType.Giant, 1, 2);
			mainVillage.setTroopLevel(TroopType.Dragon, 2);
			builder.addTroops(TroopType.Dragon, 1, 8);
			mainVillage.setTroopLevel(TroopType.Gipsy, 1);
			builder.addTroops(TroopType.Gipsy, 1, 6);
		}
	}

	public void chooseHero(HeroType hero) {
		// Only the first choice counts; a village that already has a hero ignores later calls.
		if (mainVillage.getHero() == null) {
			mainVillage.setHero(hero);
		}
	}

	public void startNewGame() {
		HeroType hero = mainVillage.getHero();
		// The chosen hero gets 30 experience, its companion 15 and its second companion 30; with
		// no hero chosen, none is added.
		if (hero != null) {
			mainVillage.addHeroExperience(hero, 30);
			mainVillage.addHeroExperience(hero.getCompanion(), 15);
			mainVillage.addHeroExperience(hero.getSecondCompanion(), 30);
		}

		resetState();
		Village newVillage = acquireVillage();
		newVillage.setMode(CommandKind.Static);
		newVillage.setSceneType(SceneType.Guide);
		VillageFactory.setupGuideScene(newVillage);
		Battle newScene = acquireScene();
		newScene.setup(newVillage, this);
		currentVillage = newVillage;
		currentScene = newScene;
	}

	public void createPlayer(long userId, String username, long faction, HeroType heroType) {
		resetState();
		mainVillage.reset();
		history.reset();

		mainVillage.createPlayer(userId, username, faction, heroType);
	}

	public void initVillage(long userId, String username, long faction, HeroType heroType) {
		createPlayer(userId, username, faction, heroType);
	}

	public void loadPlayer(VillageData villageData) {
		if (currentScene == null) // a village sent during a battle of the player's own (a defense's end) leaves that battle running
			resetState();
		// The home village and history are wiped before the data loads, even when a battle is kept
		// running.
		mainVillage.reset();
		history.reset();
		com.zenvonia.clashofclans.network.DialogManager.getInstance().setRankRequested(true); // the log, emptied with the history, is asked for again
		mainVillage.load(villageData);
		if (currentScene != null && currentScene.isRunning()) // the server takes the troops a running battle sent at its end: they are out of the camps already
			for (TroopType type : TroopType.values()) mainVillage.getArmy().remove(type, currentScene.getReplay().getSent(type));
		mainVillage.refresh();
	}

	public void advance() {
		// Does nothing when no scene is running.
		if (currentScene != null) {
			SceneType type = currentScene.getVillage().getSceneType();
			if (type == SceneType.Player) {
				// The opponent is given the attacked base and stored in the history, and the
				// listener from startAttack(VillageData, BattleListener) is told the battle is
				// over.
				BattleListener remote = currentScene.getResult().getOpponent();
				if (keepsState)
					remote.keepResults();
				// The village as it was attacked, to play the battle back on.
				remote.setBase(attacked);
				history.add(remote);
				if (listener != null)
					listener.onFinished();
			} else if (type == SceneType.Mission) {
				pendingAction.finish(currentScene);
				CommandBuilder builder = Command.newBuilder();
				builder.setRevision(mainVillage.getRevision());
				builder.setType(201);
				pendingAction.write(builder);
				currentScene.getReplay().writeTo(builder);
				lastCommand = builder.build();
			} else {
				mainVillage.addResource(ResourceType.Gold, 1500);
				mainVillage.addResource(ResourceType.Elixir, 1500);
				HeroType hero = mainVillage.getHero();
				if (hero != null) {
					mainVillage.addHeroExperience(hero, 1);
					mainVillage.addHeroExperience(hero.getCompanion(), 1);
					mainVillage.addHeroExperience(hero.getSecondCompanion(), 1);
					mainVillage.addExperience(75);
				}
			}
		}
	}

	public Command getLastCommand() {
		return lastCommand;
	}

	/**
	 * Must run before a new village or battle is acquired: releasing resets the spares and marks
	 * them free, so the next acquire hands out the same objects.
	 */
	private void resetState() {
		currentVillage = mainVillage;
		currentScene = null;
		pendingAction = null;
		lastCommand = null;
		keepsState = false;
		listener = null;

		releaseVillage();
		releaseScene();
	}

	/**
	 * Whether the spare is reset here or was reset on release, the same object comes back, so at
	 * most one spare village exists.
	 */
	private Village acquireVillage() {
		if (hasPendingVillage) {
			pendingVillage.reset();
		} else {
			if (pendingVillage == null)
				pendingVillage = VillageFactory.createVillage();
			hasPendingVillage = true;
		}
		return pendingVillage;
	}

	private void releaseVillage() {
		if (hasPendingVillage) {
			pendingVillage.reset();
			hasPendingVillage = false;
		}
	}

	private Battle acquireScene() {
		if (hasPendingScene) {
			pendingScene.reset();
		} else {
			if (pendingScene == null)
				pendingScene = new Battle();
			hasPendingScene = true;
		}
		return pendingScene;
	}

	private void releaseScene() {
		if (hasPendingScene) {
			pendingScene.reset();
			hasPendingScene = false;
		}
	}

	/** One frame of game time for the home village and the one shown, if another. */
	public void update() {
		mainVillage.update();
		if (currentVillage != mainVillage)
			currentVillage.update();
	}

	// The home village under the other names callers give it.
	public Village getVillage() {
		return mainVillage;
	}

	public Village a() {
		return mainVillage;
	}

	/**
	 * Returns the home village, not the shown one; getActiveVillage gives the shown one.
	 */
	public Village current() {
		return mainVillage;
	}

	public Village get() {
		return mainVillage;
	}

	public Village getOwnVillage() {
		return mainVillage;
	}

	public Village getActiveVillage() {
		return currentVillage;
	}

	/**
	 * Built by save() on the home village, never on the shown one.
	 */
	public VillageData getVillageData() {
		return mainVillage.save();
	}

	public void applyVillageData(VillageData villageData) {
		loadPlayer(villageData);
	}

	/** A village without a player's data: the guide's own village. */
	public void reset() {
		startTutorial();
	}

	/** An unfinished battle is settled into the history before the village is shown. */
	public void prepareHistory() {
		if (currentScene != null)
			currentScene.finish();
	}

	/**
	 * loadHome, loadSingleBattle, loadGuideBattle and loadMatch forward to returnHome, startLevel,
	 * startNewGame and startAttack with a BattleInfo.
	 */
	public void loadHome() {
		returnHome();
	}

	public boolean loadSingleBattle(int index) {
		return startLevel(index);
	}

	public void loadGuideBattle() {
		startNewGame();
	}

	public boolean loadMatch(VillageData villageData, BattleInfo remote) {
		return startAttack(villageData, remote);
	}

	/**
	 * Always the home village's resources, even while another village is shown.
	 */
	public com.zenvonia.clashofclans.resource.ResourceManager getResources() {
		return getMainVillage().getResources();
	}

	// The shown village (its mode) and the player's own village, as clan panels ask for them.
	public Village getController() {
		return currentVillage;
	}

	public Village getPlayer() {
		return mainVillage;
	}

	/** The troops clan members gave the home village's clan castle (what a donation reaches). */
	public com.zenvonia.clashofclans.logic.housing.ClanTroopInventory getArmy() {
		return getMainVillage().getClanData().getTroops();
	}

	// The attacker's own village, and its data to show again once the battle is over.
	public Village getHome() {
		return mainVillage;
	}

	/**
	 * Saved from the home village at the moment of the call.
	 */
	public VillageData getStored() {
		return mainVillage.save();
	}
	/** The player's own village, whose buildings the town hall screen counts. */
	public Village getAllianceData() {
		return getMainVillage();
	}
	/** The player's profile: their own village. */
	public Village getProfile() {
		return getMainVillage();
	}
}
