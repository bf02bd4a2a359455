package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.defense.BuildingStatus;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.troop.Barbarian;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.clashofclans.util.GameClock;

import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;
import com.zenvonia.clashofclans.protocol.VillageData;

import server.GameServer;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The battle's further jobs as a player does them: troops seen fighting, spells and heroes, a campaign mission won. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleExtrasTest {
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

	/** A Barbarian trained in the barracks and the training popup closed. */
	private static void trainBarbarians(ClashOfClansActivity activity, int count) throws Exception {
		GameLauncher.tap(activity, 416, 124);
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454);
		GameLauncher.frames(30);
		for (int i = 0; i < count; i++) {
			GameLauncher.tap(activity, 150, 390);
			GameLauncher.frames(3);
		}
		for (int i = 0; i < count; i++) {
			GameClock.setTime(GameClock.now() + 21000);
			GameLauncher.frames(2);
		}
		GameLauncher.tap(activity, 681, 79);
		GameLauncher.frames(10);
	}

	/** The battle's clock runs on a second at a frame. */
	private static void fight(int seconds) throws Exception {
		for (int i = 0; i < seconds; i++) {
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		GameLauncher.frames(5);
	}

	@Test
	@Config(instrumentedPackages = "server.views")
	public void deployedTroopIsSeenFighting() throws Exception {
		ClashOfClansActivity activity = start();
		trainBarbarians(activity, 1);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 416, 324); // a Barbarian set down by the gold storage
		GameLauncher.frames(5);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		Troop troop = defender.getTroops().get(0);
		Barbarian view = (Barbarian) activity.gameScreen.getScreenHub().getWorldLayer().getViews().get(0);
		assertTrue(view.getStage() == activity.gameScreen.getScreenHub().getBattleMap());
		fight(70);
		Building storage = defender.getBuildings(BuildingType.GoldStorage, Building.class).get(0);
		assertEquals(0, storage.getStorage().getAmount()); // it fell
		assertEquals(BuildingStatus.BROKEN_STATUS, ((BuildingView) storage.getView()).getStatus());
		assertEquals(IsoMath.toScreenX(troop.getX(), troop.getY()), view.getX(), 0.01f); // the view walked on with its troop
		assertTrue(GameLauncher.describe(activity).contains("\"Damage 12\""));
	}

	@Test
	@Config(instrumentedPackages = "server.mission")
	public void winsACampaignMission() throws Exception {
		ClashOfClansActivity activity = start();
		Village home = activity.gameScreen.getHomeVillage().getMainVillage();
		String layout = layout(home);
		trainBarbarians(activity, 20);
		GameLauncher.tap(activity, 700, 459); // Attack
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 37, 310); // the campaign's first level
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ShopScreen && !TestGame.popupShown(activity));
		for (int i = 0; i < 20; i++) GameLauncher.tap(activity, 300 + 10 * i, 100); // the Barbarians along its edge
		fight(170);
		GameLauncher.tap(activity, 36, 26); // End battle
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334); // and OK
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		assertTrue(GameLauncher.describe(activity).contains("\"Victory\""));
		GameLauncher.tap(activity, 356, 419); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		home = activity.gameScreen.getHomeVillage().getMainVillage();
		assertEquals(2, home.getCampaign().getCurrentLevel()); // the next level is open
		assertEquals(layout, layout(home)); // and the village is back as it was, each building on its tiles
		int loot = home.getResource(ResourceType.Gold) - 1000;
		assertTrue(loot > 0); // the level's gold came home
		VillageData kept = null;
		for (int i = 0; i < 50 && (kept == null || !kept.hasLoot()); i++) { // the result on its way
			GameLauncher.frames(10);
			kept = serverVillage(activity);
		}
		assertEquals(1, kept.getLoot().getEntriesCount()); // the server knows the level won
		int gold = 0;
		for (BuildingSaveEntry e : kept.getResources().getGoldStoragesList()) gold += e.getAmount();
		assertEquals(1000 + loot, gold); // and credits its gold
	}

	@Test
	@Config(instrumentedPackages = "server.hero")
	public void deploysTheHeroAndCastsItsSpell() throws Exception {
		ClashOfClansActivity activity = start();
		activity.gameScreen.getHomeVillage().chooseHero(HeroType.Hero_Axeman); // as the hero dialog chooses and unlocks it
		activity.gameScreen.getHomeVillage().getMainVillage().addHero(HeroType.Hero_Axeman);
		trainBarbarians(activity, 1);
		TestGame.attack(activity);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		GameLauncher.tap(activity, 50, 425); // the hero's portrait
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324); // the hero set down by the gold storage
		GameLauncher.frames(3);
		assertEquals(1, defender.getHeroInstances().size());
		assertTrue(GameLauncher.describe(activity).contains("AxemanUnit at")); // it stands on the map
		GameLauncher.tap(activity, 11, 360); // its spell's button
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324); // cast there
		GameLauncher.frames(1);
		assertEquals(1, defender.getSpells().size());
		assertEquals(1, activity.gameScreen.getHomeVillage().getScene().getArmy().getSpellsCast());
		fight(20);
		assertTrue(activity.gameScreen.getHomeVillage().getScene().getScore().getDestruction() > 0); // the hero fights
	}

	private static String layout(Village village) {
		StringBuilder out = new StringBuilder();
		for (Building b : village.getBuildings()) out.append(b.getType()).append('@').append(b.getX()).append(',').append(b.getY()).append(' ');
		return out.toString();
	}

	/** The village the server sends the game's player at login. */
	private VillageData serverVillage(ClashOfClansActivity activity) throws Exception {
		return TestGame.serverVillage(activity, server.getPort());
	}
}
