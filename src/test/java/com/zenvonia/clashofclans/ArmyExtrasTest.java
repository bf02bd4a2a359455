package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.objects.buildings.Barracks;
import com.zenvonia.clashofclans.util.GameClock;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;
import com.zenvonia.clashofclans.ui.popup.UnitInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The army's further jobs as a player does them: the search's Next and Return home, the training dialog's extras. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ArmyExtrasTest extends TestGame.WithServer {
	/** The game started, its training popup opened and two Barbarians queued; the player's village. */
	private Village twoQueued() throws Exception {
		Village village = start(300);
		TestGame.openTraining(activity);
		GameLauncher.tap(activity, 150, 390); // a Barbarian
		GameLauncher.tap(activity, 150, 390); // and another
		GameLauncher.frames(10);
		return village;
	}

	@Test
	@Config(instrumentedPackages = "server.next")
	public void nextSkipsToAnotherOpponentAndReturnHomeLeaves() throws Exception {
		start(300);
		int[] searches = { 0 }; // the server's searches, each drawing its opponent once
		Object world = TestGame.get(server, "world");
		TestGame.field(world, "random").set(world, new java.util.Random() { @Override public int nextInt(int bound) { searches[0]++; return super.nextInt(bound); } });
		TestGame.attack(activity);
		Village shown = activity.gameScreen.getHomeVillage().getScene().getVillage();
		int buildings = shown.getBuildings().size();
		shown.removeBuilding(shown.getBuildings().get(0)); // marks the opponent seen
		GameLauncher.tap(activity, 631, 348); // Next
		TestGame.waitUntil(() -> activity.gameScreen.getHomeVillage().getScene().getVillage().getBuildings().size() == buildings && !TestGame.popupShown(activity));
		Village second = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertEquals(buildings, second.getBuildings().size()); // another village came from the search
		assertTrue(activity.gameScreen.f() instanceof ShopScreen);
		assertTrue(hub().getBattleMap().getShownVillage() == second);
		GameLauncher.frames(30);
		assertEquals(2, searches[0]); // one search for Attack, one for Next
		GameLauncher.tap(activity, 36, 26); // Return home
		TestGame.awaitScreen(activity, ClanScreen.class);
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		assertEquals(0, second.getTroops().size());
	}

	@Test
	@Config(instrumentedPackages = "server.cancel")
	public void cancelsAQueuedTroop() throws Exception {
		Village village = twoQueued();
		Barracks barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0);
		assertEquals(2, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		GameLauncher.tap(activity, 320, 130); // the queue's Barbarian slot
		GameLauncher.frames(10);
		assertEquals(1, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		assertEquals(975, village.getResource(ResourceType.Elixir)); // one paid back
	}

	@Test
	@Config(instrumentedPackages = "server.gems")
	public void finishesTrainingWithGems() throws Exception {
		Village village = twoQueued();
		int gems = village.getResource(ResourceType.Gem);
		GameLauncher.tap(activity, 151, 162); // the gem cost button
		GameLauncher.frames(10);
		Barracks barracks = village.getBuildings(BuildingType.Barracks_A, Barracks.class).get(0);
		assertEquals(0, barracks.getTrainingQueue().getCount(TroopType.Barbarian));
		assertEquals(2, village.getArmy().getCount(TroopType.Barbarian)); // trained at once
		assertTrue(village.getResource(ResourceType.Gem) < gems); // for gems
	}

	@Test
	@Config(instrumentedPackages = "server.info")
	public void showsATroopsInfo() throws Exception {
		start(300);
		TestGame.openTraining(activity);
		GameLauncher.tap(activity, 174, 244); // the Barbarian cell's info button
		GameLauncher.frames(30);
		assertTrue(GameLauncher.describe(activity).contains("UnitInfoDialog"));
		assertEquals(TroopType.Barbarian, hub().getVillageController().get(UnitInfoDialog.class).getUnitModel());
	}

	@Test
	@Config(instrumentedPackages = "server.freeze")
	public void castsThePiratesFreeze() throws Exception {
		start(300);
		TestGame.giveHero(activity, HeroType.Hero_Pirate);
		TestGame.attack(activity);
		Village defender = activity.gameScreen.getHomeVillage().getScene().getVillage();
		TestGame.deployHero(activity);
		GameLauncher.frames(3);
		TestGame.castSpell(activity);
		GameLauncher.frames(1);
		assertEquals(1, defender.getSpells().size());
		GameClock.setTime(GameClock.now() + 500); // past its start delay (200), short of its interval (1000)
		GameLauncher.frames(1);
		boolean frozen = false;
		for (Building b : defender.getBuildings()) frozen |= b.getFreezeEffect().hasTarget();
		assertTrue(frozen); // the buildings there stand frozen
		assertTrue(!defender.getHeroInstances().get(0).getFreezeEffect().hasTarget()); // and not the Pirate that cast it
	}

	@Test
	@Config(instrumentedPackages = "server.pages")
	public void pagesToTheNextBarracks() throws Exception {
		Village village = start(300);
		Barracks second = new Barracks(BuildingType.Barracks_A); // a second barracks, as one built
		second.moveTo(30, 20);
		village.addBuilding(second);
		GameLauncher.frames(10);
		TestGame.openTraining(activity);
		GameLauncher.tap(activity, 716, 300); // the next page
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 150, 390); // a Barbarian in its barracks
		GameLauncher.frames(10);
		assertEquals(1, second.getTrainingQueue().getCount(TroopType.Barbarian));
	}
}
