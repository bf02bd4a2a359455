/*
 * Drives the home village of a fresh game, started on a server owned by the test, through screen
 * taps made by TestGame's helpers, and checks the village model, the HUD actors and the popups
 * after each step. Each test inherits WithServer: start(500) makes the server on its first call,
 * points the game at it and runs 500 frames, then activity and hub() reach the running game, and
 * reset closes the server after the test. The resource sums in the assertions imply a fresh start
 * of 1000 gold and 1000 elixir. The raise fixture keeps the village and the server's players at
 * the same town hall level and gold.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zenvonia.clashofclans.army.ui.ButtonAction;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.battle.VillageController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding;
import com.zenvonia.clashofclans.ui.popup.BuilderPurchasePanel;
import com.zenvonia.clashofclans.ui.popup.ConfirmDialog;
import com.zenvonia.clashofclans.ui.popup.ExitGameDialog;
import com.zenvonia.clashofclans.ui.popup.ShopScreen;
import com.zenvonia.clashofclans.model.entity.Building;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The village's other jobs, driven by taps from a fresh start: effects, gems, walls and decorations, the HUD's buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class VillageExtrasTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.extras.effects")
	public void collectedGoldAndElixirFlyOff() throws Exception {
		Village village = start(500);
		CollectorBuilding mine = (CollectorBuilding) village.buildingsOf(BuildingType.GoldMine).get(0);
		// The amount is written straight into the mine's counter instead of waiting for mining, so
		// this collect moves exactly 120.
		mine.getMined().setAmount(120);
		TestGame.select(activity, mine, ButtonAction2.COLLECT);
		GameLauncher.frames(200); // the coins fly off the mine
		// 1120 is the starting 1000 gold plus the 120 collected; the 200 frames above come first
		// because the assertion runs after them.
		assertEquals(1120, village.getResource(ResourceType.Gold));
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.COLLECT)); // nothing left: the gold bar pops
		// Only a running action on the gold bar is checked, not which action it is.
		assertTrue(hub().getHomeHud().goldBar.getActions().size > 0);
		CollectorBuilding pump = (CollectorBuilding) village.buildingsOf(BuildingType.ElixirCollector).get(0);
		// The elixir case works the same way: 1080 is the starting 1000 plus 80.
		pump.getMined().setAmount(80);
		TestGame.select(activity, pump, ButtonAction2.COLLECT); // elixir sparks
		GameLauncher.frames(200);
		assertEquals(1080, village.getResource(ResourceType.Elixir));
	}

	@Test
	@Config(instrumentedPackages = "server.extras.hud")
	public void hudButtonsOpenTheirShopPagesAndBackAsksToExit() throws Exception {
		start(500);
		HomeHud home = hub().getHomeHud();
		VillageController popups = hub().getVillageController();
		// Each entry is a text that must be visible on the page opened by the button at the same
		// index in buttons.
		String[][] pages = { { "Builder's Hut" }, { "Shield: 1 day" }, { "Handful of Gems" }, { "Fill 10% of Gold Storages" } };
		Actor[] buttons = { TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_BUILDER), TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_SHIELD),
			TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_GEM), home.goldBar };
		for (int i = 0; i < buttons.length; i++) {
			TestGame.tapOn(activity, buttons[i]);
			ShopScreen shop = popups.existing(ShopScreen.class);
			// shows searches only visible actors, so this text has to be on the shown tab, not on
			// a hidden one.
			assertTrue(pages[i][0], shop.getStage() != null && TestGame.shows(shop, pages[i][0]));
			TestGame.back(activity); // the back key closes the top popup
			// A closed popup is detected by its having no stage.
			assertNull(shop.getStage());
		}
		TestGame.back(activity); // nothing open: the exit dialog asks
		ExitGameDialog exit = popups.existing(ExitGameDialog.class);
		assertTrue(exit != null && exit.getStage() != null);
		TestGame.tapOn(activity, TestGame.button(exit, ButtonAction2.EXIT_GAME_CANCEL_BUTTON));
		assertNull(exit.getStage());
		// The second back is expected to show the same ExitGameDialog instance found above,
		// because its OK button is looked up under exit.
		TestGame.back(activity);
		TestGame.tapOn(activity, TestGame.button(exit, ButtonAction2.EXIT_GAME_OK_BUTTON));
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(instrumentedPackages = "server.extras.gems")
	public void gemsFinishAnUpgradeBuyAShieldAndABuilder() throws Exception {
		Village village = start(500);
		Building mine = village.buildingsOf(BuildingType.GoldMine).get(0);
		TestGame.upgrade(activity, mine);
		// paid is the elixir the upgrade took from the starting 1000; the refund check uses
		// integer division, so a paid of 151 would give back 75.
		int elixir = village.getResource(ResourceType.Elixir), paid = 1000 - elixir;
		TestGame.tapOn(activity, TestGame.actionButton(activity, ButtonAction2.UPGRADE_CANCEL)); // half the price comes back, as the dialog says
		ConfirmDialog confirm = hub().getVillageController().existing(ConfirmDialog.class);
		assertTrue(confirm.getStage() != null && confirm.getDialogType() == ButtonAction2.UPGRADE_CANCEL_DIALOG);
		TestGame.tapOn(activity, TestGame.button(confirm, ButtonAction2.UPGRADE_OK_BUTTON));
		assertTrue(!mine.getUpgradeTask().isActive() && village.hasFreeBuilder() && confirm.getStage() == null);
		assertEquals(elixir + paid / 2, village.getResource(ResourceType.Elixir));
		// The mine is upgraded again so the only builder is busy when the cannon is placed, which
		// is what brings up the builder purchase panel.
		TestGame.upgrade(activity, mine);
		TestGame.tapOn(activity, TestGame.openShop(activity).items[0][0]); // a cannon, with the only builder busy
		TestGame.place(activity, 285, 0);
		BuilderPurchasePanel busy = hub().getVillageController().existing(BuilderPurchasePanel.class);
		assertTrue(busy != null && busy.getStage() != null);
		TestGame.tapOn(activity, TestGame.button(busy, ButtonAction2.BUILDER_COST)); // the mine's work finished with gems
		assertTrue(mine.getLevel() == 2 && !mine.getUpgradeTask().isActive() && busy.getStage() == null);
		Building cannon = village.buildingsOf(BuildingType.Cannon).get(0);
		// The new cannon's construction counts as an active upgrade task; gems under 500 show the
		// finish above was paid in gems.
		assertTrue(cannon.getUpgradeTask().isActive() && village.getResource(ResourceType.Gem) < 500);
		TestGame.select(activity, cannon, ButtonAction2.BUILDING_UPGRADE_FINISH); // finished at once with gems
		assertTrue(cannon.getLevel() == 1 && !cannon.getUpgradeTask().isActive() && village.hasFreeBuilder());
		int gems = village.getResource(ResourceType.Gem);
		TestGame.tapOn(activity, TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_SHIELD));
		ShopScreen shop = hub().getVillageController().existing(ShopScreen.class);
		TestGame.tapOn(activity, TestGame.find(shop, a -> a instanceof com.zenvonia.clashofclans.army.ui.TimedCostWidget)); // a day's shield, once confirmed
		assertEquals(ButtonAction2.SHIELD_DIALOG, confirm.getDialogType());
		TestGame.tapOn(activity, TestGame.button(confirm, ButtonAction2.SHIELD_OK_BUTTON));
		assertEquals(gems - 100, village.getResource(ResourceType.Gem));
		// The bound is 23 hours rather than exactly a day, because frames have run since the
		// purchase.
		assertTrue(village.getShieldRemaining() > 23 * 3600000L);
		GameLauncher.frames(5);
		assertTrue(TestGame.shows(hub().getHomeHud().getRoot(), "Days 1")); // the HUD shows the time the shield has left, a day within its last second
		TestGame.back(activity);
		TestGame.tapOn(activity, TestGame.hudButton(activity, ButtonAction.SHOP_OPEN_BUILDER));
		// shop is the instance found earlier, so this relies on the builder button reopening the
		// same ShopScreen; items[2][4] is the builder's hut on that page.
		TestGame.tapOn(activity, shop.items[2][4]); // a builder's hut, for gems
		TestGame.place(activity, -285, 0);
		assertEquals(2, village.getBuildingCount(BuildingType.BuilderHut));
		// The gem total is down by the shield's 100 and then the hut's 250.
		assertEquals(gems - 100 - 250, village.getResource(ResourceType.Gem));
		TestGame.openShop(activity);
		TestGame.tapOn(activity, shop.items[0][0]); // a second cannon, whose construction is cancelled: it goes, half its price back
		TestGame.place(activity, 0, 0);
		int gold = village.getResource(ResourceType.Gold);
		// Index 1 takes the second cannon in the order buildingsOf returns.
		Building second = village.buildingsOf(BuildingType.Cannon).get(1);
		TestGame.select(activity, second, ButtonAction2.UPGRADE_CANCEL);
		TestGame.tapOn(activity, TestGame.button(confirm, ButtonAction2.UPGRADE_OK_BUTTON));
		GameLauncher.frames(5);
		assertTrue(village.getBuildingCount(BuildingType.Cannon) == 1 && ((Actor) second.getView()).getStage() == null);
		assertEquals(gold + 250 / 2, village.getResource(ResourceType.Gold)); // a cannon costs 250
	}

	@Test
	@Config(instrumentedPackages = "server.extras.walls")
	public void wallsTrapsAndDecorationsFromTheShopAndARowOfWallsUpgraded() throws Exception {
		Village village = start(500);
		// The town hall is raised to 3 and 3000 gold is given, so these shop items can be bought
		// and the row upgrade can be afforded on both the client and the server.
		raise(village, 3, 3000);
		// items, kinds and along are parallel arrays: shop tab and item, the building type
		// expected, and the drag offset passed to place.
		int[][] items = { { 0, 2 }, { 0, 5 }, { 3, 0 } }; // walls, a bomb, a flower bed
		BuildingType[] kinds = { BuildingType.Wall, BuildingType.Bomb, BuildingType.CornflowerBed };
		float[][] along = { { 0, 0 }, { 285, 0 }, { 0, 0 } };
		TestGame.drag(activity, 650, 420, 250, 200); // the view moved onto open ground, where the walls go
		for (int i = 0; i < items.length; i++) {
			ShopScreen shop = TestGame.openShop(activity);
			shop.showTabAt(items[i][0], 0);
			TestGame.tapOn(activity, shop.items[items[i][0]][items[i][1]]);
			TestGame.place(activity, along[i][0], along[i][1]);
			assertEquals(1, village.getBuildingCount(kinds[i]));
			// Only the walls (i == 0) continue with further OK taps, each adding one more wall in
			// the row, giving three.
			if (i > 0) continue;
			Actor ok = TestGame.heroButton(hub().getHud().getRoot(), ButtonAction.SHOP_ADD_OK);
			TestGame.tapOn(activity, ok); // the next walls come on in a row
			TestGame.tapOn(activity, ok);
			assertEquals(3, village.getBuildingCount(BuildingType.Wall));
		}
		int gold = village.getResource(ResourceType.Gold);
		TestGame.select(activity, village.buildingsOf(BuildingType.Wall).get(1), ButtonAction2.SELECT_ROW); // the row's upgrade, once confirmed
		ConfirmDialog confirm = hub().getVillageController().existing(ConfirmDialog.class);
		assertEquals(ButtonAction2.WALL_ROW_UPGRADE_DIALOG, confirm.getDialogType());
		TestGame.tapOn(activity, TestGame.button(confirm, ButtonAction2.WALL_ROW_UPGRADE_OK_BUTTON));
		for (Building wall : village.buildingsOf(BuildingType.Wall)) assertTrue(wall.getUpgradeTask().isActive());
		// The row upgrade charges all three walls at once: 3 × 100 gold.
		assertEquals(gold - 3 * 100, village.getResource(ResourceType.Gold));
	}

	/** A fixture, as a fresh start takes days to get there: the town hall raised and gold given, in the village and on the server alike. */
	private void raise(Village village, int level, int gold) throws Exception {
		// Both the village model and every player on the server are changed, so the two do not
		// disagree when the server checks a purchase.
		village.buildingsOf(BuildingType.TownHall).get(0).setLevel(level);
		village.addResource(ResourceType.Gold, gold);
		for (Object player : ((java.util.Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).values()) {
			for (Object b : ((java.util.Map<?, ?>) TestGame.get(player, "buildings")).values())
				if ((Integer) TestGame.get(b, "type") == BuildingType.TownHall.getId()) TestGame.set(b, "level", level);
			// Gold is set to the village's new total rather than increased, so both sides end on
			// the same number.
			TestGame.set(player, "gold", village.getResource(ResourceType.Gold));
		}
	}
}
