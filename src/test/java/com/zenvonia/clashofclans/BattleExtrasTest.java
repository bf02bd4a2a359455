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
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.util.IsoMath;
import com.zenvonia.clashofclans.screen.ClanScreen;

import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.VillageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The battle's further jobs as a player does them: troops seen fighting, spells and heroes, a campaign mission won. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleExtrasTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.views")
	public void deployedTroopIsSeenFighting() throws Exception {
		start(300);
		TestGame.trainBarbarians(activity, 1);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 416, 324); // a Barbarian set down by the gold storage
		GameLauncher.frames(5);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		Troop troop = defender.getTroops().get(0);
		Barbarian view = (Barbarian) hub().getWorldLayer().getViews().get(0);
		assertTrue(view.getStage() == hub().getBattleMap());
		TestGame.fight(70);
		Building storage = defender.getBuildings(BuildingType.GoldStorage, Building.class).get(0);
		assertEquals(0, storage.getStorage().getAmount()); // it fell
		assertEquals(BuildingStatus.BROKEN_STATUS, ((BuildingView) storage.getView()).getStatus());
		assertEquals(IsoMath.toScreenX(troop.getX(), troop.getY()), view.getX(), 0.01f); // the view walked on with its troop
		assertTrue(GameLauncher.describe(activity).contains("\"Damage 12\""));
	}

	@Test
	@Config(instrumentedPackages = "server.mission")
	public void winsACampaignMission() throws Exception {
		Village home = start(300);
		String layout = layout(home);
		TestGame.trainBarbarians(activity, 20);
		TestGame.campaign(activity);
		for (int i = 0; i < 20; i++) GameLauncher.tap(activity, 300 + 10 * i, 100); // the Barbarians along its edge
		TestGame.fight(170);
		TestGame.endBattle(activity);
		assertTrue(GameLauncher.describe(activity).contains("\"Victory\""));
		TestGame.returnHome(activity);
		home = activity.gameScreen.getHomeVillage().getMainVillage();
		assertEquals(2, home.getCampaign().getCurrentLevel()); // the next level is open
		assertEquals(layout, layout(home)); // and the village is back as it was, each building on its tiles
		int loot = home.getResource(ResourceType.Gold) - 1000;
		assertTrue(loot > 0); // the level's gold came home
		VillageData kept = null;
		for (int i = 0; i < 50 && (kept == null || !kept.hasLoot()); i++) { // the result on its way
			GameLauncher.frames(10);
			kept = TestGame.serverVillage(activity, server.getPort());
		}
		assertEquals(1, kept.getLoot().getEntriesCount()); // the server knows the level won
		assertEquals(1000 + loot, TestGame.stock(kept)[0]); // and credits its gold
	}

	@Test
	@Config(instrumentedPackages = "server.hero")
	public void deploysTheHeroAndCastsItsSpell() throws Exception {
		start(300);
		TestGame.giveHero(activity, HeroType.Hero_Axeman);
		TestGame.trainBarbarians(activity, 1);
		TestGame.attack(activity);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		TestGame.deployHero(activity);
		GameLauncher.frames(3);
		assertEquals(1, defender.getHeroInstances().size());
		assertTrue(GameLauncher.describe(activity).contains("AxemanUnit at")); // it stands on the map
		TestGame.castSpell(activity);
		GameLauncher.frames(1);
		assertEquals(1, defender.getSpells().size());
		assertEquals(1, activity.gameScreen.getHomeVillage().getScene().getArmy().getSpellsCast());
		TestGame.fight(20);
		assertTrue(activity.gameScreen.getHomeVillage().getScene().getScore().getDestruction() > 0); // the hero fights
	}

	@Test
	@Config(instrumentedPackages = "server.again")
	public void aBattleAfterTimeAtHomeRunsItsWholeTime() throws Exception {
		start(300);
		TestGame.trainBarbarians(activity, 1);
		TestGame.campaign(activity);
		GameLauncher.tap(activity, 36, 26); // End battle with none set down: home at once
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334);
		TestGame.awaitScreen(activity, ClanScreen.class);
		GameClock.setTime(GameClock.now() + 200000); // longer than a battle at home
		GameLauncher.frames(5);
		TestGame.campaign(activity);
		GameLauncher.frames(10);
		assertTrue(activity.gameScreen.getHomeVillage().getScene().isRunning()); // it ended at once before
		assertTrue(activity.gameScreen.getHomeVillage().getScene().getClock().getRemaining() > 170000);
	}

	private static String layout(Village village) {
		StringBuilder out = new StringBuilder();
		for (Building b : village.getBuildings()) out.append(b.getType()).append('@').append(b.getX()).append(',').append(b.getY()).append(' ');
		return out.toString();
	}
}
