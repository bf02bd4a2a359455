package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel;
import com.zenvonia.clashofclans.ui.popup.InfoDialog;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.util.GameClock;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's refusals that tell the player, collecting over time, and what its screens show, driven by taps from a start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageRefusalsTest {
	private GameServer server;
	private ClashOfClansActivity activity;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private Village start() throws Exception {
		activity = TestGame.start(server, 500);
		return activity.gameScreen.getHomeVillage().getMainVillage();
	}

	private ScreenHub hub() {
		return activity.gameScreen.getScreenHub();
	}

	/** Whether a visible label on the screen shows the text (wrapped as it may be). */
	private boolean onScreen(String text) throws Exception {
		return GameLauncher.describe(activity).replace("\n", " ").replaceAll(" +", " ").contains("\"" + text + "\"");
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.collect")
	public void theMineProducesAsTheClockGoesAndIsCollected() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Village village = start();
		CollectorBuilding mine = (CollectorBuilding) village.buildingsOf(BuildingType.GoldMine).get(0);
		GameClock.setTime(GameClock.now() + 3600000L); // an hour goes by: a level 1 mine makes 200
		GameLauncher.frames(10);
		assertEquals(200, mine.getStored());
		TestGame.tapOn(activity, (Actor) mine.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.COLLECT));
		GameLauncher.frames(200);
		assertEquals(1200, village.getResource(ResourceType.Gold));
		assertEquals(0, mine.getStored());
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), "1200"));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.short")
	public void aShortPriceIsOfferedForGemsAndRefusedWithoutThem() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object player = TestGame.newAccount(server, "Short");
		TestGame.set(player, "gold", 100);
		TestGame.set(player, "elixir", 100);
		TestGame.set(player, "gems", 1); // the price of the 150 gold a cannon lacks, and no more
		Village village = start();
		GameLauncher.tap(activity, 10, 459); // the shop
		GameLauncher.frames(5);
		TestGame.tapOn(activity, hub().getVillageController().existing(ShopScreen.class).items[0][0]); // the cannon
		TestGame.tapOn(activity, TestGame.find(hub().getHud().getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		InfoDialog offer = hub().getVillageController().existing(InfoDialog.class);
		assertTrue(offer != null && offer.getStage() != null && onScreen("Not enough Gold") && offer.getCost() == 1);
		assertEquals(0, village.getBuildingCount(BuildingType.Cannon));
		TestGame.tapOn(activity, TestGame.find(offer, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.TREASURE_COST));
		assertEquals(1, village.getBuildingCount(BuildingType.Cannon)); // bought, paid and built
		assertEquals(0, village.getResource(ResourceType.Gold));
		assertEquals(0, village.getResource(ResourceType.Gem));
		TestGame.waitUntil(() -> { try { return (Integer) TestGame.get(player, "gems") == 0 && (Integer) TestGame.get(player, "gold") == 0; } catch (Exception e) { return false; } });
		assertEquals(0, TestGame.get(player, "gems")); // the server sold it too
		assertEquals(0, TestGame.get(player, "gold"));

		Building mine = village.buildingsOf(BuildingType.GoldMine).get(0); // its upgrade costs 280 elixir: 180 short, and no gems left
		GameLauncher.frames(60);
		TestGame.tapOn(activity, (Actor) mine.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE));
		TestGame.tapOn(activity, TestGame.find(hub().getVillageController().getRoot(), a -> a instanceof ActionPanel && ((ActionPanel) a).getAction() == ButtonAction.UPGRADE_COST));
		assertTrue(offer.getStage() != null && onScreen("Not enough Elixir"));
		TestGame.tapOn(activity, TestGame.find(offer, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.TREASURE_COST));
		assertTrue(onScreen("Not enough gems"));
		assertFalse(mine.getUpgradeTask().isActive());
		assertEquals(100, village.getResource(ResourceType.Elixir));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.army")
	public void aFullQueueAndAMapTapWithoutTroopsAreTold() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Village village = start();
		GameLauncher.tap(activity, 416, 124); // the barracks
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454); // its Train button
		GameLauncher.frames(30);
		for (int i = 0; i < 21; i++) { // a barracks' queue holds 20 Barbarians
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(2);
		}
		assertTrue(onScreen("x20")); // the queue's slot counts them
		assertTrue(onScreen("Army camp full"));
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
		server = GameServer.create(0, "src/main/assets/csv").start();
		Village village = start();
		TestGame.attack(activity);
		GameLauncher.tap(activity, 36, 26); // Return home, nothing deployed
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		GameLauncher.frames(30);
		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.GoldMine).get(0).getView());
		assertNotNull(TestGame.actionButton(activity, ButtonAction2.COLLECT));
	}

	@Test
	@Config(instrumentedPackages = "server.refusals.screens")
	public void theShopTheHutAndTheBuilderPanelShowTheirOwnTexts() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Village village = start();
		GameLauncher.tap(activity, 10, 459); // the shop: a locked card names the town hall it waits for
		GameLauncher.frames(5);
		assertTrue(onScreen("Required level Building town hall 2"));
		assertFalse(GameLauncher.describe(activity).split("stage VillageController")[1].contains("<NAME>"));
		hub().getVillageController().closeDialog();

		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.BuilderHut).get(0).getView()); // the hut's info has its name
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.INFOMATION));
		assertTrue(onScreen("Builder hut"));
		hub().getVillageController().closeDialog();

		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.GoldMine).get(0).getView()); // the only builder upgrades the mine
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE));
		TestGame.tapOn(activity, TestGame.find(hub().getVillageController().getRoot(), a -> a instanceof ActionPanel && ((ActionPanel) a).getAction() == ButtonAction.UPGRADE_COST));
		GameLauncher.tap(activity, 10, 459); // so a cannon waits for a builder
		GameLauncher.frames(5);
		TestGame.tapOn(activity, hub().getVillageController().existing(ShopScreen.class).items[0][0]);
		TestGame.tapOn(activity, TestGame.find(hub().getHud().getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		BuilderPurchasePanel builders = hub().getVillageController().existing(BuilderPurchasePanel.class);
		assertTrue(builders != null && builders.getStage() != null);
		assertEquals(225f, builders.getX(), 0.1f); // in the middle of the screen
		assertEquals(115f, builders.getY(), 0.1f);
	}
}
