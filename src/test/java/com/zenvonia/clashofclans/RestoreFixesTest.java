/*
 * Tests that a village's work in progress survives a process restart, or a trip to a campaign
 * level, as the server records it: an upgrade, a build, trained and queued troops, and a lab
 * research. Most tests make a server account first, start the game, and start the work by taps.
 * They then poll a field on that account until the server shows the spend, and only then call
 * restart() or go home. restart() replaces the activity field, so every later read goes to the new
 * game.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.ui.popup.UnitInfoDialog;
import com.zenvonia.clashofclans.ui.popup.UpgradeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What the village was doing comes back with it over a restart, as the server keeps it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RestoreFixesTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.restore.upgrade")
	public void anUpgradeUnderWayComesBackWithItsBuilderAndTime() throws Exception {
		// Made before the game starts so its server fields can be polled for the upgrade's cost.
		Object account = TestGame.newAccount(server(), "Upgrade");
		Village village = start(500);
		Building storage = village.buildingsOf(BuildingType.ElixirStorage).get(0);
		TestGame.upgrade(activity, storage);
		// Read before the restart so the restored task's end can be compared with it.
		long end = storage.getUpgradeTask().getEnd();
		// Gold at 400 shows the server has charged the upgrade; restarting sooner could load a
		// village from before it.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gold")) == 400);
		village = restart().gameScreen.getHomeVillage().getMainVillage();
		storage = village.buildingsOf(BuildingType.ElixirStorage).get(0);
		assertTrue(storage.getUpgradeTask().isActive());
		// Still level 1, since the upgrade under way has not finished.
		assertEquals(1, storage.getLevel());
		// The only free builder stays busy with the restored upgrade.
		assertEquals(0, village.getFreeBuilderCount());
		// Allows up to 5000 ms between the end before and after the restart.
		assertEquals(end, storage.getUpgradeTask().getEnd(), 5000);
	}

	@Test
	@Config(instrumentedPackages = "server.restore.build")
	public void aBuildUnderWayComesBackBeingBuilt() throws Exception {
		Object account = TestGame.newAccount(server(), "Build");
		start(500);
		// Each pair is a screen tap in order: the shop button, its defenses tab, then the Cannon.
		for (float[] at : new float[][] { { 10, 459 }, { 38, 57 }, { 46, 234 } }) TestGame.tapAndShow(activity, at[0], at[1]); // the shop, its defenses, the Cannon
		TestGame.tapOn(activity, TestGame.heroButton(hub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		// Gold at 750 shows the server has recorded the Cannon's purchase before the restart.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gold")) == 750);
		Village village = restart().gameScreen.getHomeVillage().getMainVillage();
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		// Level 0 with an active task: still under construction, not yet a built Cannon.
		assertEquals(0, cannon.getLevel());
		assertTrue(cannon.getUpgradeTask().isActive());
		assertEquals(0, village.getFreeBuilderCount());
	}

	@Test
	@Config(instrumentedPackages = "server.restore.troops")
	public void theCampsTroopsAndAPaidQueueComeBack() throws Exception {
		Object account = TestGame.newAccount(server(), "Troops");
		trainAndQueue(account);
		Village village = restart().gameScreen.getHomeVillage().getMainVillage();
		// The twenty from round 0, finished for gems.
		assertEquals(20, village.getArmy().getCount(TroopType.Barbarian));
		// The twenty from round 1, paid for but left in the queue.
		assertEquals(20, village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0).getTrainingQueue().getCount(TroopType.Barbarian));
	}

	@Test
	@Config(instrumentedPackages = "server.restore.campaign")
	public void aCampaignKeepsTheTroopsNotSentAndTheQueue() throws Exception {
		trainAndQueue(TestGame.newAccount(server(), "Campaign"));
		TestGame.campaign(activity);
		GameLauncher.tap(activity, 340, 250); // one Barbarian sent
		TestGame.fight(5);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		// 20 in the camps plus 20 queued, less the one Barbarian sent, gives 39. Camps and queue
		// are summed so the check holds whichever of them holds the troops by now.
		assertEquals(39, village.getArmy().getCount(TroopType.Barbarian) + village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0).getTrainingQueue().getCount(TroopType.Barbarian));
	}

	private void trainAndQueue(Object account) throws Exception {
		start(500);
		for (int round = 0; round < 2; round++) { // twenty Barbarians trained at once for gems, then twenty more paid for and queued
			TestGame.openTraining(activity);
			for (int i = 0; i < 20; i++) {
				// Each tap at this spot adds one Barbarian, with three frames after it.
				GameLauncher.tap(activity, 150, 390);
				GameLauncher.frames(3);
			}
			// Only the first round pays to finish its twenty at once.
			if (round == 0) TestGame.tapOn(activity, (Actor) TestGame.get(TestGame.top(activity), "costPanelButton"));
			TestGame.back(activity);
		}
		// Elixir at 0 on the server shows that both rounds' costs have been recorded.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "elixir")) == 0);
	}

	@Test
	@Config(instrumentedPackages = "server.restore.research")
	public void aResearchUnderWayComesBackWithItsTime() throws Exception {
		Object account = TestGame.newAccount(server(), "Research");
		TestGame.growForClan(server, account);
		// Enough elixir for the research's price.
		TestGame.set(account, "elixir", 10000);
		long end = startBarbarianResearch();
		// Polled until the server's researchType field reads 0 before the restart.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "researchType")) == 0);
		Village village = restart().gameScreen.getHomeVillage().getMainVillage();
		assertTrue(village.getTroopUpgrade(TroopType.Barbarian).isActive());
		// Same 5000 ms margin as the upgrade's end over a restart.
		assertEquals(end, village.getTroopUpgrade(TroopType.Barbarian).getEnd(), 5000);
	}

	@Test
	@Config(instrumentedPackages = "server.restore.lab")
	public void aResearchUnderWayComesBackFromACampaign() throws Exception {
		Object account = TestGame.newAccount(server(), "Research");
		TestGame.growForClan(server, account);
		TestGame.set(account, "elixir", 10000);
		long end = startBarbarianResearch();
		// Leaves the lab dialogs before training a Barbarian for the campaign.
		TestGame.back(activity);
		TestGame.trainBarbarians(activity, 1);
		TestGame.campaign(activity);
		GameLauncher.tap(activity, 340, 250); // the Barbarian sent
		TestGame.fight(5);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		assertTrue(village.getTroopUpgrade(TroopType.Barbarian).isActive());
		// Compared exactly, with no margin, because no restart rebuilds the research.
		assertEquals(end, village.getTroopUpgrade(TroopType.Barbarian).getEnd());
	}

	/** The game started, the Barbarian's info in the barracks, its upgrade, its price paid: the research's end. */
	private long startBarbarianResearch() throws Exception {
		start(300);
		TestGame.openTraining(activity);
		GameLauncher.tap(activity, 174, 244); // the Barbarian's info, its upgrade, its price paid
		GameLauncher.frames(30);
		// The info dialog must be open, after the frames above, before its upgrade button is
		// looked up.
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().existing(UnitInfoDialog.class), ButtonAction.ROLE_UPGRADE));
		GameLauncher.frames(30);
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().existing(UpgradeDialog.class), ButtonAction2.UPGRADE_COST));
		// The end is read at once after paying, and the callers compare it after a restart or a
		// campaign.
		return activity.gameScreen.getHomeVillage().getMainVillage().getTroopUpgrade(TroopType.Barbarian).getEnd();
	}

	/** The game's process ends and starts again: it signs in with its saved login. */
	private ClashOfClansActivity restart() throws Exception {
		// The old activity is finished first so that only the new one runs the game.
		activity.finish();
		// The field is reassigned, so every helper that takes activity uses the new game from here
		// on.
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		// 300 frames for the new game to sign in with its saved login and load the village.
		GameLauncher.frames(300);
		return activity;
	}
}
