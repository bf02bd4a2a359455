/*
 * Opens the Info and Upgrade panels of each kind of building in turn, and checks the panel's class
 * and the texts it shows. For the barracks, the cannon and the clan castle it also pays for the
 * upgrade. The local start(String) creates the account on the server, adds the building a test
 * needs or grows the account for it, then launches the game with the inherited start(500) and
 * keeps the Village in a field. open closes any popup before selecting a building, and payUpgrade
 * taps the cost and expects the upgrade to be running and the panel gone.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.ui.popup.AbstractPopup;
import com.zenvonia.clashofclans.ui.popup.BarracksCapacityPanel;
import com.zenvonia.clashofclans.ui.popup.BarracksUpgradePanel;
import com.zenvonia.clashofclans.ui.popup.CastleUpgradePopup;
import com.zenvonia.clashofclans.ui.popup.ClanCastleInfoPanel;
import com.zenvonia.clashofclans.ui.popup.DefenseDetailPanel;
import com.zenvonia.clashofclans.ui.popup.DefenseInfoPanel;
import com.zenvonia.clashofclans.ui.popup.TroopCostPanel;
import com.zenvonia.clashofclans.ui.popup.ResourceCostPanel;
import com.zenvonia.clashofclans.ui.popup.TownHallInfoPanel;
import com.zenvonia.clashofclans.ui.popup.TownHallUpgradeScreen;
import com.zenvonia.clashofclans.ui.popup.UpgradeCostPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each building's own Info and Upgrade panels, opened by taps on the building and its buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillagePanelsTest extends TestGame.WithServer {
	/**
	 * Set by start(String), which every test calls before using it.
	 */
	private Village village;

	@Test
	@Config(instrumentedPackages = "server.panels.townhall")
	public void townHallInfoAndWhatItsNextLevelAdds() throws Exception {
		start(null);
		AbstractPopup info = open(BuildingType.TownHall, ButtonAction2.INFOMATION);
		// The town hall's info shows a capacity line of 1000 of 1000.
		assertTrue(info instanceof TownHallInfoPanel && TestGame.shows(info, "Amount of capacity 1000 1000"));
		AbstractPopup upgrade = open(BuildingType.TownHall, ButtonAction2.UPGRADE);
		// The next level is 2, priced at 3000.
		assertTrue(upgrade instanceof TownHallUpgradeScreen && TestGame.shows(upgrade, "Level 2") && TestGame.shows(upgrade, "3000"));
		assertTrue(TestGame.shows(upgrade, "Count done")); // a first building the next level unlocks
	}

	@Test
	@Config(instrumentedPackages = "server.panels.barracks")
	public void barracksCapacityAndItsUpgrade() throws Exception {
		start(null);
		AbstractPopup info = open(BuildingType.Barracks_A, ButtonAction2.INFOMATION);
		// No troops against a barracks capacity of 20.
		assertTrue(info instanceof BarracksCapacityPanel && TestGame.shows(info, "Barracks capacity 0 20"));
		AbstractPopup upgrade = open(BuildingType.Barracks_A, ButtonAction2.UPGRADE);
		assertTrue(upgrade instanceof BarracksUpgradePanel && TestGame.shows(upgrade, "20") && TestGame.shows(upgrade, "Capacity increase 3"));
		payUpgrade(upgrade, BuildingType.Barracks_A);
	}

	@Test
	@Config(instrumentedPackages = "server.panels.camp")
	public void armyCampTroopsAndItsUpgrade() throws Exception {
		start(null);
		// The archers' level and count are set on the client directly, without taps, so the camp
		// has something to show.
		village.setTroopLevel(TroopType.Archer, 2);
		village.addTroops(TroopType.Archer, 3);
		AbstractPopup info = open(BuildingType.ArmyCamp, ButtonAction2.INFOMATION);
		// Three archers against the camp's 20.
		assertTrue(info instanceof ClanCastleInfoPanel && TestGame.shows(info, "Housing usage 3 20"));
		Object slot = ((Object[]) TestGame.get(info, "slots"))[0]; // the archers' slot: the count as text, the level as pips
		assertTrue(TestGame.shows(info, "Castle troop count 3"));
		int pips = 0;
		// Counts the slot's visible stars; with the level set to 2, exactly two must show.
		for (Actor star : (Actor[]) TestGame.get(slot, "stars")) pips += star.isVisible() ? 1 : 0;
		assertEquals(2, pips);
		AbstractPopup upgrade = open(BuildingType.ArmyCamp, ButtonAction2.UPGRADE);
		assertTrue(upgrade instanceof TroopCostPanel && TestGame.shows(upgrade, "20") && TestGame.shows(upgrade, "Increase 5"));
	}

	@Test
	@Config(instrumentedPackages = "server.panels.defense")
	public void cannonStatsAndItsUpgrade() throws Exception {
		start("Cannon");
		AbstractPopup info = open(BuildingType.Cannon, ButtonAction2.INFOMATION);
		assertTrue(info instanceof DefenseInfoPanel && TestGame.shows(info, "9") && TestGame.shows(info, "Ground icon") && TestGame.shows(info, "Pair 9 0"));
		AbstractPopup upgrade = open(BuildingType.Cannon, ButtonAction2.UPGRADE);
		assertTrue(upgrade instanceof DefenseDetailPanel && TestGame.shows(upgrade, "9") && TestGame.shows(upgrade, "Plus 1"));
		payUpgrade(upgrade, BuildingType.Cannon);
	}

	@Test
	@Config(instrumentedPackages = "server.panels.mine")
	public void goldMineProductionAndItsUpgrade() throws Exception {
		start(null);
		AbstractPopup info = open(BuildingType.GoldMine, ButtonAction2.INFOMATION);
		// A level 1 mine shows 200 production and a capacity of 500.
		assertTrue(info instanceof ResourceCostPanel && TestGame.shows(info, "Production 200 500"));
		AbstractPopup upgrade = open(BuildingType.GoldMine, ButtonAction2.UPGRADE);
		// The upgrade pairs each current value with its increase: production 200 up by 60,
		// capacity 500 up by 400.
		assertTrue(upgrade instanceof UpgradeCostPanel && TestGame.shows(upgrade, "200") && TestGame.shows(upgrade, "Increase 60")
			&& TestGame.shows(upgrade, "Capacity 500") && TestGame.shows(upgrade, "Increase 400"));
	}

	@Test
	@Config(instrumentedPackages = "server.panels.castle")
	public void clanCastleUpgradePopup() throws Exception {
		start("ClanCastle");
		AbstractPopup upgrade = open(BuildingType.ClanCastle, ButtonAction2.UPGRADE);
		assertTrue(upgrade instanceof CastleUpgradePopup && TestGame.shows(upgrade, "40000"));
		payUpgrade(upgrade, BuildingType.ClanCastle);
	}

	@Test
	@Config(instrumentedPackages = "server.panels.achievements")
	public void achievementsListedAndAReachedOneClaimed() throws Exception {
		Object account = start(null);
		TestGame.openTraining(activity); // the barracks, its Train button, five Barbarians: the first task's goal
		for (int i = 0; i < 5; i++) TestGame.tapAndShow(activity, 150, 390);
		hub().getVillageController().closeDialog();
		// Five Barbarians at 21000 ms each: the clock moves 5 × 21000 = 105000 ms, that is 105 s,
		// so all of them finish training.
		com.zenvonia.clashofclans.util.GameClock.setTime(com.zenvonia.clashofclans.util.GameClock.now() + 5 * 21000); // their training time goes by
		GameLauncher.frames(10);
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.ACHIEVEMENTS));
		GameLauncher.frames(30);
		AbstractPopup list = TestGame.top(activity);
		// Ten tasks at six a page make ceil(10 / 6) = 2 pages, shown as page 1 of 2.
		assertTrue(list instanceof com.zenvonia.clashofclans.ui.popup.PagedDialog && TestGame.shows(list, "Count 1 2")); // ten tasks, six a page
		assertTrue(TestGame.shows(list, "Donate troops to clan members") && TestGame.shows(list, "Count 0 20") && TestGame.shows(list, "40"));
		TestGame.tapAndShow(activity, 748, 215); // the next page's arrow
		// On page 2 of 2, the reached Barbarian task appears.
		assertTrue(TestGame.shows(list, "Count 2 2") && TestGame.shows(list, "Train barbarians in the barracks"));
		// Gems before the claim; the local is never reassigned, so the lambda below may capture
		// it.
		int gems = village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem);
		TestGame.tapOn(activity, TestGame.find(list, a -> a instanceof com.zenvonia.clashofclans.army.ui.TrainButtonPanel)); // the reached task's reward
		// The reward adds 10 gems.
		assertEquals(gems + 10, village.getResource(com.zenvonia.clashofclans.game.resource.ResourceType.Gem));
		// A claimed task leaves the list and takes its claim button with it.
		assertTrue(!TestGame.shows(list, "Train barbarians in the barracks") && TestGame.find(list, a -> a instanceof com.zenvonia.clashofclans.army.ui.TrainButtonPanel) == null);
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(account, "gems")) == gems + 10);
		assertEquals(gems + 10, TestGame.get(account, "gems")); // the server credited it too
	}

	/** The game started on an account that also holds the named building (the castle on an account grown for it). */
	private Object start(String extra) throws Exception {
		Object account = TestGame.newAccount(server(), "Panels");
		Object world = TestGame.get(server, "world");
		// The clan castle needs an account grown for it rather than a plain add; any other name is
		// added as a building of that type before the game starts.
		if ("ClanCastle".equals(extra)) TestGame.growForClan(server, account);
		else if (extra != null) TestGame.call(world, "add", account, TestGame.call(world, "type", extra), 1, 13, 13);
		// The int overload is the inherited start, which launches the game; this method is the
		// String overload.
		village = start(500);
		return account;
	}

	/** The building of that type selected and one of its buttons tapped: the popup then on top. */
	private AbstractPopup open(BuildingType type, ButtonAction2 button) throws Exception {
		// Closes any earlier popup, so the one returned below is the one this tap opened.
		hub().getVillageController().closeDialog();
		TestGame.select(activity, village.buildingsOf(type).get(0), button);
		GameLauncher.frames(30);
		return TestGame.top(activity);
	}

	/** The upgrade panel's cost tapped: the building's upgrade starts. */
	private void payUpgrade(AbstractPopup panel, BuildingType type) throws Exception {
		// Looked up before the tap, so its upgrade task can be checked afterwards.
		Building building = village.buildingsOf(type).get(0);
		TestGame.tapOn(activity, TestGame.upgradeCost(panel));
		GameLauncher.frames(30);
		// An active task and a panel off stage show that the payment went through.
		assertTrue(building.getUpgradeTask().isActive() && panel.getStage() == null);
	}
}
