package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel;
import com.zenvonia.clashofclans.ui.popup.InfoDialog;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.util.GameClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's refusals that tell the player, collecting over time, and what its screens show, driven by taps from a start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageRefusalsTest extends TestGame.WithServer {
	/** Whether a visible label on the screen shows the text (wrapped as it may be). */
	private boolean onScreen(String text) throws Exception {
		return GameLauncher.describe(activity).replace("\n", " ").replaceAll(" +", " ").contains("\"" + text + "\"");
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.collect")
	public void theMineProducesAsTheClockGoesAndIsCollected() throws Exception {
		Village village = start(500);
		CollectorBuilding mine = (CollectorBuilding) village.buildingsOf(BuildingType.GoldMine).get(0);
		GameClock.setTime(GameClock.now() + 3600000L); // an hour goes by: a level 1 mine makes 200
		GameLauncher.frames(10);
		assertEquals(200, mine.getStored());
		TestGame.select(activity, mine, ButtonAction2.COLLECT);
		GameLauncher.frames(200);
		assertEquals(1200, village.getResource(ResourceType.Gold));
		assertEquals(0, mine.getStored());
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), "1200"));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.short")
	public void aShortPriceIsOfferedForGemsAndRefusedWithoutThem() throws Exception {
		Object player = TestGame.newAccount(server(), "Short");
		TestGame.set(player, "gold", 100);
		TestGame.set(player, "elixir", 100);
		TestGame.set(player, "gems", 1); // the price of the 150 gold a cannon lacks, and no more
		Village village = start(500);
		TestGame.tapOn(activity, TestGame.openShop(activity).items[0][0]); // the shop's cannon
		TestGame.tapOn(activity, TestGame.heroButton(hub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		InfoDialog offer = hub().getVillageController().existing(InfoDialog.class);
		assertTrue(offer != null && offer.getStage() != null && onScreen("Not enough Gold") && offer.getCost() == 1);
		assertEquals(0, village.getBuildingCount(BuildingType.Cannon));
		TestGame.tapOn(activity, TestGame.button(offer, ButtonAction2.TREASURE_COST));
		assertEquals(1, village.getBuildingCount(BuildingType.Cannon)); // bought, paid and built
		assertEquals(0, village.getResource(ResourceType.Gold));
		assertEquals(0, village.getResource(ResourceType.Gem));
		TestGame.waitUntil(() -> (Integer) TestGame.uncheck(() -> TestGame.get(player, "gems")) == 0 && (Integer) TestGame.uncheck(() -> TestGame.get(player, "gold")) == 0);
		assertEquals(0, TestGame.get(player, "gems")); // the server sold it too
		assertEquals(0, TestGame.get(player, "gold"));

		Building mine = village.buildingsOf(BuildingType.GoldMine).get(0); // its upgrade costs 280 elixir: 180 short, and no gems left
		GameLauncher.frames(60);
		TestGame.select(activity, mine, ButtonAction2.UPGRADE);
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().getRoot(), ButtonAction.UPGRADE_COST));
		assertTrue(offer.getStage() != null && onScreen("Not enough Elixir"));
		TestGame.tapOn(activity, TestGame.button(offer, ButtonAction2.TREASURE_COST));
		assertTrue(onScreen("Not enough gems"));
		assertFalse(mine.getUpgradeTask().isActive());
		assertEquals(100, village.getResource(ResourceType.Elixir));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.army")
	public void aFullQueueAndAMapTapWithoutTroopsAreTold() throws Exception {
		Village village = start(500);
		TestGame.openTraining(activity);
		for (int i = 0; i < 21; i++) { // a barracks' queue holds 20 Barbarians
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(2);
		}
		assertTrue(onScreen("x20")); // the queue's slot counts them
		assertTrue(onScreen("Troop limit reached"));
		assertEquals(500, village.getResource(ResourceType.Elixir)); // the 21st was not paid for
		GameLauncher.tap(activity, 681, 79); // the training popup's close button
		GameLauncher.frames(10);
		TestGame.attack(activity); // with nothing trained yet
		GameLauncher.frames(200);
		assertFalse(onScreen("No troops left"));
		GameLauncher.tap(activity, 416, 324);
		GameLauncher.frames(2);
		assertTrue(onScreen("No troops left"));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.home")
	public void afterReturningHomeFromASearchBuildingsAreSelected() throws Exception {
		Village village = start(500);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 36, 26); // Return home, nothing deployed
		TestGame.awaitScreen(activity, ClanScreen.class);
		GameLauncher.frames(30);
		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.GoldMine).get(0).getView());
		assertNotNull(TestGame.actionButton(activity, ButtonAction2.COLLECT));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.screens")
	public void theShopTheHutAndTheBuilderPanelShowTheirOwnTexts() throws Exception {
		Village village = start(500);
		TestGame.openShop(activity); // a locked card names the town hall it waits for
		assertTrue(onScreen("Required level Building town hall 2"));
		assertFalse(GameLauncher.describe(activity).split("stage VillageController")[1].contains("<NAME>"));
		hub().getVillageController().closeDialog();

		TestGame.select(activity, village.buildingsOf(BuildingType.BuilderHut).get(0), ButtonAction2.INFOMATION); // the hut's info has its name
		assertTrue(onScreen("Builder hut"));
		hub().getVillageController().closeDialog();

		TestGame.select(activity, village.buildingsOf(BuildingType.GoldMine).get(0), ButtonAction2.UPGRADE); // the only builder upgrades the mine
		TestGame.tapOn(activity, TestGame.button(hub().getVillageController().getRoot(), ButtonAction.UPGRADE_COST));
		TestGame.tapOn(activity, TestGame.openShop(activity).items[0][0]); // so a cannon waits for a builder
		TestGame.tapOn(activity, TestGame.heroButton(hub().getHud().getRoot(), com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		BuilderPurchasePanel builders = hub().getVillageController().existing(BuilderPurchasePanel.class);
		assertTrue(builders != null && builders.getStage() != null);
		assertEquals(225f, builders.getX(), 0.1f); // in the middle of the screen
		assertEquals(115f, builders.getY(), 0.1f);
	}
}
