package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.util.GameClock;

import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;

import server.GameServer;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's jobs as a player does them: training troops in the barracks, attacking another village. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyJobsTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	private ClashOfClansActivity start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		return TestGame.start(server, 300);
	}

	/** Barracks, Train, the Barbarian's cell: elixir is spent, the troop queues, and once trained it stands in the camps. */
	private static void trainBarbarian(ClashOfClansActivity activity) throws Exception {
		GameLauncher.tap(activity, 416, 124); // the barracks
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454); // its Train button
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 150, 390); // the Barbarian
		GameLauncher.frames(10);
	}

	@Test
	@Config(instrumentedPackages = "server.train")
	public void trainsATroopIntoTheArmyCamp() throws Exception {
		ClashOfClansActivity activity = start();
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		trainBarbarian(activity);
		Barracks barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0);
		assertEquals(975, village.getResource(ResourceType.Elixir));
		assertEquals(1, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		GameClock.setTime(GameClock.now() + 21000); // the training time goes by
		GameLauncher.frames(10);
		assertEquals(0, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		assertEquals(1, village.getArmy().getCount(TroopType.Barbarian));
		for (int i = 0; i < 50 && serverStock(activity)[1] != 975; i++) GameLauncher.frames(10); // the command on its way
		assertEquals(975, serverStock(activity)[1]); // the server charged it too
		GameLauncher.tap(activity, 681, 79); // the training popup's close button
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 92, 342); // the army camp
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 326, 454); // its Info button
		GameLauncher.frames(30);
		assertTrue(GameLauncher.describe(activity).contains("\"Housing usage 1 20\"")); // the camp's info counts it
	}

	@Test
	@Config(instrumentedPackages = "server.attack")
	public void attacksAnOpponentAndBringsTheLootHome() throws Exception {
		ClashOfClansActivity activity = start();
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		trainBarbarian(activity);
		GameClock.setTime(GameClock.now() + 21000);
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 681, 79); // the training popup's close button
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 700, 459); // Attack
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 620, 385); // find a match
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ShopScreen && !TestGame.popupShown(activity)); // the move to the battle is over
		assertTrue(activity.gameScreen.f() instanceof ShopScreen);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertTrue(defender != village && activity.gameScreen.getScreenHub().getBattleMap().getShownVillage() == defender);
		GameLauncher.tap(activity, 416, 324); // a Barbarian set down at the gold storage
		assertEquals(1, defender.getTroops().size());
		assertEquals(0, village.getArmy().getCount(TroopType.Barbarian)); // it left the camps
		for (int i = 0; i < 6; i++) { // the fight goes on
			GameClock.setTime(GameClock.now() + 15000);
			GameLauncher.frames(3);
		}
		GameLauncher.tap(activity, 36, 26); // End battle
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334); // and OK
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		assertTrue(GameLauncher.describe(activity).contains("BattlePrepScreen"));
		GameLauncher.tap(activity, 356, 419); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		int loot = village.getResource(ResourceType.Gold) - 1000;
		assertTrue(loot > 0);
		assertEquals(1000 + loot, serverStock(activity)[0]); // and the server's
	}

	@Test
	@Config(instrumentedPackages = "server.campaign")
	public void fightsTheFirstCampaignLevel() throws Exception {
		ClashOfClansActivity activity = start();
		GameLauncher.tap(activity, 700, 459); // Attack
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 37, 310); // the campaign's first level
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ShopScreen && !TestGame.popupShown(activity)); // the move to the battle is over
		assertTrue(activity.gameScreen.f() instanceof ShopScreen);
		Village mission = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertEquals(SceneType.Mission, mission.getSceneType());
		assertTrue(activity.gameScreen.getScreenHub().getBattleMap().getShownVillage() == mission);
	}

	/** The gold and elixir the server holds for the game's player, from the village it sends that player. */
	private int[] serverStock(ClashOfClansActivity activity) throws Exception {
		int[] stock = new int[2];
		VillageData data = TestGame.serverVillage(activity, server.getPort());
		for (BuildingSaveEntry e : data.getResources().getGoldStoragesList()) stock[0] += e.getAmount();
		for (BuildingSaveEntry e : data.getResources().getElixirStoragesList()) stock[1] += e.getAmount();
		return stock;
	}
}
