package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel;
import com.zenvonia.clashofclans.ui.popup.ConfirmDialog;
import com.zenvonia.clashofclans.ui.popup.ExitGameDialog;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.ui.popup.UpgradePanel2;
import com.zenvonia.clashofclans.model.entity.Building;

import server.GameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's other jobs, driven by taps from a fresh start: effects, gems, walls and decorations, the HUD's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageExtrasTest {
	private GameServer server;
	private ClashOfClansActivity activity;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.extras.effects")
	public void collectedGoldAndElixirFlyOff() throws Exception {
		Village village = start();
		CollectorBuilding mine = (CollectorBuilding) village.buildingsOf(BuildingType.GoldMine).get(0);
		mine.getMined().setAmount(120);
		TestGame.tapOn(activity, (Actor) mine.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.COLLECT));
		GameLauncher.frames(200); // the coins fly off the mine
		assertEquals(1120, village.getResource(ResourceType.Gold));
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.COLLECT)); // nothing left: the gold bar pops
		assertTrue(hub().getHomeHud().goldBar.getActions().size > 0);
		CollectorBuilding pump = (CollectorBuilding) village.buildingsOf(BuildingType.ElixirCollector).get(0);
		pump.getMined().setAmount(80);
		TestGame.tapOn(activity, (Actor) pump.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.COLLECT)); // elixir sparks
		GameLauncher.frames(200);
		assertEquals(1080, village.getResource(ResourceType.Elixir));
	}

	@Test
	@Config(instrumentedPackages = "server.extras.hud")
	public void hudButtonsOpenTheirShopPagesAndBackAsksToExit() throws Exception {
		start();
		HomeHud home = hub().getHomeHud();
		VillageController popups = hub().getVillageController();
		String[][] pages = { { "Builder's Hut" }, { "Shield: 1 day" }, { "Handful of Gems" }, { "Fill 10% of Gold Storages" } };
		Actor[] buttons = { hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_BUILDER), hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_SHIELD),
				hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_GEM), home.goldBar };
		for (int i = 0; i < buttons.length; i++) {
			TestGame.tapOn(activity, buttons[i]);
			ShopScreen shop = popups.existing(ShopScreen.class);
			assertTrue(pages[i][0], shop.getStage() != null && TestGame.shows(shop, pages[i][0]));
			back(); // the back key closes the top popup
			assertNull(shop.getStage());
		}
		back(); // nothing open: the exit dialog asks
		ExitGameDialog exit = popups.existing(ExitGameDialog.class);
		assertTrue(exit != null && exit.getStage() != null);
		TestGame.tapOn(activity, TestGame.find(exit, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.EXIT_GAME_CANCEL_BUTTON));
		assertNull(exit.getStage());
		back();
		TestGame.tapOn(activity, TestGame.find(exit, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.EXIT_GAME_OK_BUTTON));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(instrumentedPackages = "server.extras.gems")
	public void gemsFinishAnUpgradeBuyAShieldAndABuilder() throws Exception {
		Village village = start();
		Building mine = village.buildingsOf(BuildingType.GoldMine).get(0);
		upgrade(mine);
		int elixir = village.getResource(ResourceType.Elixir), paid = 1000 - elixir;
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE_CANCEL)); // half the price comes back, as the dialog says
		ConfirmDialog confirm = hub().getVillageController().existing(ConfirmDialog.class);
		assertTrue(confirm.getStage() != null && confirm.getDialogType() == ButtonAction2.UPGRADE_CANCEL_DIALOG);
		TestGame.tapOn(activity, TestGame.find(confirm, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.UPGRADE_OK_BUTTON));
		assertTrue(!mine.getUpgradeTask().isActive() && village.hasFreeBuilder() && confirm.getStage() == null);
		assertEquals(elixir + paid / 2, village.getResource(ResourceType.Elixir));
		upgrade(mine);
		GameLauncher.tap(activity, 10, 459);
		GameLauncher.frames(5);
		TestGame.tapOn(activity, hub().getVillageController().existing(ShopScreen.class).items[0][0]); // a cannon, with the only builder busy
		place(285, 0);
		BuilderPurchasePanel busy = hub().getVillageController().existing(BuilderPurchasePanel.class);
		assertTrue(busy != null && busy.getStage() != null);
		TestGame.tapOn(activity, TestGame.find(busy, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.BUILDER_COST)); // the mine's work finished with gems
		assertTrue(mine.getLevel() == 2 && !mine.getUpgradeTask().isActive() && busy.getStage() == null);
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		assertTrue(cannon.getUpgradeTask().isActive() && village.getResource(ResourceType.Gem) < 500);
		TestGame.tapOn(activity, (Actor) cannon.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.BUILDING_UPGRADE_FINISH)); // finished at once with gems
		assertTrue(cannon.getLevel() == 1 && !cannon.getUpgradeTask().isActive() && village.hasFreeBuilder());
		int gems = village.getResource(ResourceType.Gem);
		TestGame.tapOn(activity, hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_SHIELD));
		ShopScreen shop = hub().getVillageController().existing(ShopScreen.class);
		TestGame.tapOn(activity, TestGame.find(shop, a -> a instanceof com.zenvonia.clashofclans.army.ui.TimedCostWidget)); // a day's shield, once confirmed
		assertEquals(ButtonAction2.SHIELD_DIALOG, confirm.getDialogType());
		TestGame.tapOn(activity, TestGame.find(confirm, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.SHIELD_OK_BUTTON));
		assertEquals(gems - 100, village.getResource(ResourceType.Gem));
		assertTrue(village.getShieldRemaining() > 23 * 3600000L);
		GameLauncher.frames(5);
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), "Hours 24")); // the HUD shows the time the shield has left
		back();
		TestGame.tapOn(activity, hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_OPEN_BUILDER));
		TestGame.tapOn(activity, shop.items[2][4]); // a builder's hut, for gems
		place(-285, 0);
		assertEquals(2, village.getBuildingCount(BuildingType.BuilderHut));
		assertEquals(gems - 100 - 250, village.getResource(ResourceType.Gem));
		GameLauncher.tap(activity, 10, 459);
		GameLauncher.frames(5);
		TestGame.tapOn(activity, shop.items[0][0]); // a second cannon, whose construction is cancelled: it goes, half its price back
		place(0, 0);
		int gold = village.getResource(ResourceType.Gold);
		Building second = village.buildingsOf(BuildingType.Cannon).get(1);
		TestGame.tapOn(activity, (Actor) second.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE_CANCEL));
		TestGame.tapOn(activity, TestGame.find(confirm, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.UPGRADE_OK_BUTTON));
		GameLauncher.frames(5);
		assertTrue(village.getBuildingCount(BuildingType.Cannon) == 1 && ((Actor) second.getView()).getStage() == null);
		assertEquals(gold + 250 / 2, village.getResource(ResourceType.Gold)); // a cannon costs 250
	}

	@Test
	@Config(instrumentedPackages = "server.extras.walls")
	public void wallsTrapsAndDecorationsFromTheShopAndARowOfWallsUpgraded() throws Exception {
		Village village = start();
		raise(village, 3, 3000);
		int[][] items = { { 0, 2 }, { 0, 5 }, { 3, 0 } }; // walls, a bomb, a flower bed
		BuildingType[] kinds = { BuildingType.Wall, BuildingType.Bomb, BuildingType.CornflowerBed };
		float[][] along = { { 0, 0 }, { 285, 0 }, { 0, 0 } };
		TestGame.drag(activity, 650, 420, 250, 200); // the view moved onto open ground, where the walls go
		for (int i = 0; i < items.length; i++) {
			GameLauncher.tap(activity, 10, 459);
			GameLauncher.frames(5);
			ShopScreen shop = hub().getVillageController().existing(ShopScreen.class);
			shop.showTabAt(items[i][0], 0);
			TestGame.tapOn(activity, shop.items[items[i][0]][items[i][1]]);
			place(along[i][0], along[i][1]);
			assertEquals(1, village.getBuildingCount(kinds[i]));
			if (i > 0) continue;
			Actor ok = TestGame.find(hub().getHud().getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK);
			TestGame.tapOn(activity, ok); // the next walls come on in a row
			TestGame.tapOn(activity, ok);
			assertEquals(3, village.getBuildingCount(BuildingType.Wall));
		}
		int gold = village.getResource(ResourceType.Gold);
		TestGame.tapOn(activity, (Actor) village.buildingsOf(BuildingType.Wall).get(1).getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.SELECT_ROW)); // the row's upgrade, once confirmed
		ConfirmDialog confirm = hub().getVillageController().existing(ConfirmDialog.class);
		assertEquals(ButtonAction2.WALL_ROW_UPGRADE_DIALOG, confirm.getDialogType());
		TestGame.tapOn(activity, TestGame.find(confirm, a -> a instanceof ActionPanel && ((ActionPanel) a).getButtonAction() == ButtonAction2.WALL_ROW_UPGRADE_OK_BUTTON));
		for (Building wall : village.buildingsOf(BuildingType.Wall)) assertTrue(wall.getUpgradeTask().isActive());
		assertEquals(gold - 3 * 100, village.getResource(ResourceType.Gold));
	}

	/** A fixture, as a fresh start takes days to get there: the town hall raised and gold given, in the village and on the server alike. */
	private void raise(Village village, int level, int gold) throws Exception {
		village.buildingsOf(BuildingType.TownHall).get(0).setLevel(level);
		village.addResource(ResourceType.Gold, gold);
		for (Object player : ((java.util.Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).values()) {
			for (Object b : ((java.util.Map<?, ?>) TestGame.get(player, "buildings")).values())
				if ((Integer) TestGame.get(b, "type") == BuildingType.TownHall.getId()) TestGame.set(b, "level", level);
			TestGame.set(player, "gold", village.getResource(ResourceType.Gold));
		}
	}

	/** The building selected, its upgrade panel opened and the upgrade paid. */
	private void upgrade(Building building) throws Exception {
		TestGame.tapOn(activity, (Actor) building.getView());
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE));
		UpgradePanel2 panel = (UpgradePanel2) hub().getVillageController().existing(hub().getVillageController().upgradePanel(building.getType()));
		TestGame.tapOn(activity, TestGame.find(panel, a -> a instanceof ActionPanel && ((ActionPanel) a).getAction() == com.zenvonia.clashofclans.ui.widget.ButtonAction.UPGRADE_COST));
		assertTrue(building.getUpgradeTask().isActive());
	}

	/** The building being added dragged along to free ground, and its OK tapped. */
	private void place(float dx, float dy) throws Exception {
		float[] at = TestGame.screenOf(hub().getActorSkin().getAddingView());
		TestGame.drag(activity, at[0], at[1], at[0] + dx, at[1] + dy);
		TestGame.tapOn(activity, TestGame.find(hub().getHud().getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == com.zenvonia.clashofclans.army.ui.ButtonAction.SHOP_ADD_OK));
		GameLauncher.frames(60);
	}

	private Actor hudButton(com.zenvonia.clashofclans.army.ui.ButtonAction action) {
		return TestGame.find(hub().getHomeHud().getRoot(), a -> a instanceof HeroButton && ((HeroButton) a).getAction() == action);
	}

	private void back() throws Exception {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		GameLauncher.frames(5);
	}

	private Village start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		activity = TestGame.start(server, 500);
		return activity.gameScreen.getHomeVillage().getMainVillage();
	}

	private ScreenHub hub() {
		return activity.gameScreen.getScreenHub();
	}
}
