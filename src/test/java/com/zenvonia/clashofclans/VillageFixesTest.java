/*
 * Drives the home village through taps on a Robolectric activity backed by a test server, and
 * checks the results both in the client's Village and in the server's account, whose fields are
 * read by name. Each test starts on a fresh account with the inherited start(500) and runs under
 * its own instrumented server package. Where persistence matters, restart finishes the activity
 * and builds a new one that signs in again. open closes any dialog before selecting a building, so
 * the popup it returns is the one just opened.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.TimedCostWidget;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.ui.popup.BarracksTrainingDialog;
import com.zenvonia.clashofclans.ui.popup.ClanHubScreen;
import com.zenvonia.clashofclans.ui.popup.ConfirmDialog;
import com.zenvonia.clashofclans.ui.popup.InfoDialog;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home village's shields, prices, Info panels and barracks pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageFixesTest extends TestGame.WithServer {
	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86,400,000, used to bound the shield time left
	 * after the restart.
	 */
	private static final long DAY = 86400000L;

	@Test
	@Config(instrumentedPackages = "server.fixes.shields")
	public void shieldsOfTwoKindsShowTheirCooldownsAndAreKeptOverARestart() throws Exception {
		Object account = TestGame.newAccount(server(), "Shields");
		Village village = start(500);
		TestGame.tapOn(activity, TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_SHIELD));
		ShopScreen shop = hub().getVillageController().existing(ShopScreen.class);
		// The shop's cards are read from its private field treasures; index 0 is the one-day
		// shield and index 1 the two-day one, the order the loop below buys them in.
		TimedCostWidget[] cards = (TimedCostWidget[]) TestGame.get(shop, "treasures");
		assertTrue(TestGame.shows(cards[0], "Days 5") && TestGame.shows(cards[1], "Days 10")); // each kind's cooldown before any purchase
		for (int kind = 0; kind < 2; kind++) { // the one-day shield, then the two-day one
			TestGame.tapOn(activity, cards[kind]);
			// The confirm dialog is looked up afresh on each pass, after the card tap has opened
			// it.
			TestGame.tapOn(activity, TestGame.button(hub().getVillageController().existing(ConfirmDialog.class), ButtonAction2.SHIELD_OK_BUTTON));
		}
		// Gems after both purchases: 500 − 100 − 150 = 250, the same figure the server's account
		// must reach below.
		assertEquals(500 - 100 - 150, village.getResource(ResourceType.Gem));
		// Polls the server instead of asserting at once, since the purchases reach it
		// asynchronously; the restart must not happen before the server holds 250.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gems")) == 250);
		GameLauncher.frames(30);
		ClanHubScreen hubScreen = hub().getVillageController().existing(ClanHubScreen.class);
		assertTrue(hubScreen == null || hubScreen.getStage() == null); // the server took both: no error shown
		// The new activity loads its state from the server, so the checks below show that the
		// shields and the gem count were kept there, not only in memory.
		activity = restart();
		village = activity.gameScreen.getHomeVillage().getMainVillage();
		assertEquals(250, village.getResource(ResourceType.Gem));
		// A one-day and a two-day shield add up to three days; the minute of slack, 60000 ms,
		// covers the time between the purchases and this check.
		assertTrue(village.getShieldRemaining() > 3 * DAY - 60000 && !village.isReady(1) && !village.isReady(2) && village.isReady(7));
		assertFalse(TestGame.shows(hub().getHomeHud().getRoot(), "No shield"));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.queue")
	public void aQueueFinishedWithGemsCostsTheSameOnTheServer() throws Exception {
		Object account = TestGame.newAccount(server(), "Queue");
		Village village = start(500);
		TestGame.openTraining(activity);
		for (int i = 0; i < 5; i++) { // five Barbarians: 100 seconds of training, between the minute's and the hour's price
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(3);
		}
		TestGame.tapOn(activity, (Actor) TestGame.get(TestGame.top(activity), "costPanelButton"));
		// Finishing the five at once costs a single gem: 500 − 1 = 499.
		assertEquals(499, village.getResource(ResourceType.Gem));
		GameLauncher.frames(30);
		// Waiting for any change from 500, rather than for 499, lets a wrong server price fail the
		// assertion below instead of timing out.
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gems")) != 500);
		assertEquals(499, TestGame.get(account, "gems"));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.offer")
	public void noMoreIsOfferedForGemsThanTheStoragesHold() throws Exception {
		Village village = start(500); // 1000 gold in storages holding 2500; the town hall's next level costs 3000
		TestGame.select(activity, village.buildingsOf(BuildingType.TownHall).get(0), ButtonAction2.UPGRADE);
		TestGame.tapOn(activity, TestGame.upgradeCost(TestGame.top(activity)));
		InfoDialog offer = hub().getVillageController().existing(InfoDialog.class);
		// No gem offer may appear, because buying the 2000 gold missing would give 3000 gold
		// against storages that hold 2500.
		assertTrue(offer == null || offer.getStage() == null);
		assertTrue(GameLauncher.describe(activity).contains("Not enough resources"));
		assertEquals(500, village.getResource(ResourceType.Gem));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.info")
	public void infoPanelsShowTheNameHitPointsAndDescriptionTheirCallsGive() throws Exception {
		Village village = start(500);
		AbstractPopup info = open(village, BuildingType.TownHall, ButtonAction2.INFOMATION);
		// The display name must appear, not the enum constant's spelling.
		assertTrue(TestGame.shows(info, "Town hall") && !TestGame.shows(info, "TownHall"));
		info = open(village, BuildingType.Barracks_A, ButtonAction2.INFOMATION);
		assertTrue(TestGame.shows(info, "Barracks") && TestGame.shows(info, "Resource count 250 250")); // its hit points
		info = open(village, BuildingType.Tree, ButtonAction2.INFOMATION);
		assertTrue(TestGame.shows(info, "Tree") && !TestGame.shows(info, "null")); // no description for an obstacle
		AbstractPopup upgrade = open(village, BuildingType.TownHall, ButtonAction2.UPGRADE);
		// The whole screen description is searched, so a placeholder left unreplaced anywhere
		// fails the test.
		assertFalse(GameLauncher.describe(activity).contains("<COUNT1>"));
		assertTrue(TestGame.shows(upgrade, "Count 1"));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.pages")
	public void theBarracksArePagedInBarracksOrderAndWrap() throws Exception {
		Object account = TestGame.newAccount(server(), "Pages");
		Object world = TestGame.get(server, "world");
		// A second barracks, Barracks_B, is added to the account on the server before the game
		// starts, so the village loads two barracks to page through.
		TestGame.call(world, "add", account, TestGame.call(world, "type", "Barracks_B"), 1, 13, 13);
		Village village = start(500);
		TestGame.openTraining(activity);
		BarracksTrainingDialog dialog = (BarracksTrainingDialog) TestGame.top(activity);
		Actor a = (Actor) village.buildingsOf(BuildingType.Barracks_A).get(0).getView(), b = (Actor) village.buildingsOf(BuildingType.Barracks_B).get(0).getView();
		assertEquals(a, dialog.getActiveActor());
		TestGame.tapOn(activity, (Actor) TestGame.get(dialog, "nextPageButton"));
		assertEquals(b, dialog.getActiveActor());
		TestGame.tapOn(activity, (Actor) TestGame.get(dialog, "nextPageButton")); // past the last: the first again
		assertEquals(a, dialog.getActiveActor());
		TestGame.tapOn(activity, (Actor) TestGame.get(dialog, "prevPageButton")); // before the first: the last
		assertEquals(b, dialog.getActiveActor());
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.tasks")
	public void tasksCountWhatTheyNameAndKeepItOverARestart() throws Exception {
		Object account = TestGame.newAccount(server(), "Tasks");
		start(500);
		TestGame.openTraining(activity);
		for (int i = 0; i < 3; i++) { // three Barbarians paid for and queued
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(3);
		}
		hub().getVillageController().closeDialog();
		// Waits until the server has counted Barbarians, so that after the restart the count is
		// read back from the server.
		TestGame.waitUntil(() -> ((java.util.Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "counted"))).get("Barbarian") != null);
		activity = restart();
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.ACHIEVEMENTS));
		GameLauncher.frames(30);
		AbstractPopup list = TestGame.top(activity);
		assertTrue(TestGame.shows(list, "Train wall breakers in the barracks")); // what is counted for it, not walls destroyed
		TestGame.tapAndShow(activity, 748, 215); // the next page
		// Three of the five Barbarians the task asks for; the number survives the restart because
		// the server stored it.
		assertTrue(TestGame.shows(list, "Train barbarians in the barracks") && TestGame.shows(list, "Count 3 5")); // kept by the server
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.loot")
	public void anAttacksLootCountsTowardsItsTaskOnBothSides() throws Exception {
		Object account = TestGame.newAccount(server(), "Loot");
		Village village = start(300);
		TestGame.trainBarbarians(activity, 1);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 416, 324); // a Barbarian set down by the gold storage, which it brings down
		TestGame.fight(70);
		TestGame.endBattle(activity);
		com.zenvonia.clashofclans.data.achievement.Achievements tasks = village.getAchievements();
		int looted = 0;
		// Scans the active tasks for the one named Goblin; if several matched, the last one found
		// would win.
		for (com.zenvonia.clashofclans.data.achievement.Achievement a : tasks.getActive())
			if (tasks.getName(a).equals("Goblin")) looted = a.getCapacity().getCurrent();
		assertTrue(looted > 0);
		// A lambda can capture only an effectively final local, and looted is reassigned in the
		// loop, so this copy is needed.
		final int expected = looted;
		TestGame.waitUntil(() -> ((java.util.Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "counted"))).get("looted") != null);
		// The server's count under looted must equal the client's task progress exactly.
		assertEquals(expected, ((java.util.Map<?, ?>) TestGame.get(account, "counted")).get("looted"));
	}

	/** The building of that type selected and one of its buttons tapped: the popup then on top. */
	private AbstractPopup open(Village village, BuildingType type, ButtonAction2 button) throws Exception {
		// Closes any earlier popup first, so the one returned below is the one this tap opened.
		hub().getVillageController().closeDialog();
		TestGame.select(activity, village.buildingsOf(type).get(0), button);
		GameLauncher.frames(30);
		return TestGame.top(activity);
	}

	/** The game's process ends and starts again: it signs in with its saved login. */
	private ClashOfClansActivity restart() throws Exception {
		activity.finish();
		ClashOfClansActivity again = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		// Three hundred frames give the sign-in and the village load time to finish before callers
		// read the new state.
		GameLauncher.frames(300);
		return again;
	}
}
