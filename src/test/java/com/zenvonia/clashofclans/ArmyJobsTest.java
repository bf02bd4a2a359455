package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.util.GameClock;

import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's jobs as a player does them: training troops in the barracks, attacking another village. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyJobsTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.train")
	public void trainsATroopIntoTheArmyCamp() throws Exception {
		Village village = start(300);
		TestGame.openTraining(activity); // Barracks, Train
		GameLauncher.tap(activity, 150, 390); // the Barbarian's cell: elixir is spent, the troop queues
		GameLauncher.frames(10);
		Barracks barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0);
		assertEquals(975, village.getResource(ResourceType.Elixir));
		assertEquals(1, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		GameClock.setTime(GameClock.now() + 21000); // the training time goes by
		GameLauncher.frames(10);
		assertEquals(0, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		assertEquals(1, village.getArmy().getCount(TroopType.Barbarian));
		for (int i = 0; i < 50 && serverStock()[1] != 975; i++) GameLauncher.frames(10); // the command on its way
		assertEquals(975, serverStock()[1]); // the server charged it too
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
		Village village = start(300);
		TestGame.trainBarbarians(activity, 1);
		TestGame.attack(activity); // Attack, find a match: the move to the battle is over
		assertTrue(activity.gameScreen.f() instanceof ShopScreen);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertTrue(defender != village && hub().getBattleMap().getShownVillage() == defender);
		GameLauncher.tap(activity, 416, 324); // a Barbarian set down at the gold storage
		assertEquals(1, defender.getTroops().size());
		assertEquals(0, village.getArmy().getCount(TroopType.Barbarian)); // it left the camps
		for (int i = 0; i < 6; i++) { // the fight goes on
			GameClock.setTime(GameClock.now() + 15000);
			GameLauncher.frames(3);
		}
		TestGame.endBattle(activity); // End battle, and OK
		assertTrue(GameLauncher.describe(activity).contains("BattlePrepScreen"));
		TestGame.returnHome(activity);
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		int loot = village.getResource(ResourceType.Gold) - 1000;
		assertTrue(loot > 0);
		assertEquals(1000 + loot, serverStock()[0]); // and the server's
	}

	/** The gold and elixir the server holds for the game's player, from the village it sends that player. */
	private int[] serverStock() throws Exception {
		return TestGame.stock(TestGame.serverVillage(activity, server.getPort()));
	}
}
