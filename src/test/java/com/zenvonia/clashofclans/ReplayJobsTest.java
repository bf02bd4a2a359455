package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.army.ui.ReplayButton;
import com.zenvonia.clashofclans.army.ui.RevengeButton;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.screen.BattleScreen;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.screen.ShopScreen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The battle log, replays and revenge as a player reaches them: attack, return home, open the log, replay; defenses by a second player, revenge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ReplayJobsTest extends TestGame.WithServer {
	/** The log's first card's button of that kind tapped. */
	private void tapCard(Class<?> kind) throws Exception {
		TestGame.tapOn(activity, TestGame.find(hub().getVillageController().getRoot(), kind::isInstance));
	}

	/**
	 * A second player's raid on the first, as its client sends it: login, attack, and the result with
	 * one star and its replay (a Barbarian at a tile after a second, the end after four).
	 */
	private long raid(long target, String name) throws Exception {
		return TestGame.raid(server, target, name, "0 0 1 3 -2 1000\n3 0 0 0 0 4000\n");
	}

	@Test
	@Config(instrumentedPackages = "server.replay")
	public void attackReachesTheLogAndIsReplayed() throws Exception {
		start(300);
		TestGame.trainBarbarians(activity, 2);
		TestGame.attack(activity);
		GameLauncher.tap(activity, 416, 324); // two Barbarians, five seconds apart
		TestGame.fight(5);
		GameLauncher.tap(activity, 300, 300);
		TestGame.fight(10);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		String log = TestGame.tapAndShow(activity, 16, 284); // the battle log button, shown now
		assertTrue(log, log.contains("\"Attack log\"") && log.contains("ReplayButton") && log.contains("\"Level 2\"")); // the card's troops: two Barbarians sent
		tapCard(ReplayButton.class);
		TestGame.awaitScreen(activity, BattleScreen.class);
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		String shown = GameLauncher.describe(activity);
		assertEquals(shown, shown.indexOf("CommonBuildingView"), shown.lastIndexOf("CommonBuildingView")); // one town hall: the home's views are gone
		TestGame.fight(3);
		assertEquals(1, replayed.getFriendlyTroops(null).size()); // the first Barbarian is down, as it was
		TestGame.fight(4);
		assertEquals(2, replayed.getFriendlyTroops(null).size()); // and the second, five seconds later
		TestGame.fight(10); // till the battle's end as it was
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		String result = GameLauncher.describe(activity);
		assertTrue(result, result.contains("BattleResultPopup") && result.indexOf("Barbarian at") != result.lastIndexOf("Barbarian at"));
		GameLauncher.tap(activity, 283, 434); // Return home
		TestGame.awaitScreen(activity, ClanScreen.class);
		assertTrue(activity.gameScreen.f() instanceof ClanScreen);
		assertEquals(1, activity.gameScreen.getHomeVillage().getHistory().getAttacks().size()); // a replay is no new battle
	}

	@Test
	@Config(instrumentedPackages = "server.replayhero")
	public void replayBringsTheHeroAndItsSpell() throws Exception {
		start(300);
		TestGame.giveHero(activity, HeroType.Hero_Axeman);
		TestGame.attack(activity);
		TestGame.deployHero(activity);
		TestGame.fight(2);
		TestGame.castSpell(activity);
		TestGame.fight(2);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		TestGame.tapAndShow(activity, 16, 284);
		tapCard(ReplayButton.class);
		TestGame.awaitScreen(activity, BattleScreen.class);
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		TestGame.fight(1);
		assertEquals(1, replayed.getHeroInstances().size());
		assertEquals(0, replayed.getSpells().size()); // the spell comes two seconds later, as it was cast
		TestGame.fight(2);
		assertEquals(1, replayed.getSpells().size());
		assertTrue(GameLauncher.describe(activity).contains("AxemanUnit at"));
	}

	@Test
	@Config(instrumentedPackages = "server.defense")
	public void defensesWhileOnlineReachTheLogAndReplay() throws Exception {
		start(300);
		long me = activity.gameScreen.getPlayerId();
		raid(me, "Raider");
		raid(me, "Brute");
		TestGame.waitUntil(() -> hub().getHomeHud().battleLogButton.isVisible());
		String log = TestGame.tapAndShow(activity, 16, 284);
		assertTrue(log, log.contains("\"Defense log\"") && log.contains("\"Raider\"") && log.contains("\"Brute\"") && log.contains("\"Score 60\"")); // the raid's destruction
		tapCard(ReplayButton.class); // the newest: Brute's
		TestGame.awaitScreen(activity, BattleScreen.class);
		Village replayed = activity.gameScreen.getHomeVillage().getScene().getVillage();
		assertEquals(activity.gameScreen.getHomeVillage().getMainVillage().getBuildings().size(), replayed.getBuildings().size()); // the player's village
		TestGame.fight(2);
		assertEquals(3, replayed.getFriendlyTroops(null).get(0).getX()); // Brute's Barbarian where it was set down
		TestGame.fight(3);
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		assertTrue(GameLauncher.describe(activity).contains("BattleResultPopup"));
	}

	@Test
	@Config(instrumentedPackages = "server.revenge")
	public void revengeAttacksTheAttacker() throws Exception {
		start(300);
		long raider = raid(activity.gameScreen.getPlayerId(), "Raider");
		TestGame.waitUntil(() -> hub().getHomeHud().battleLogButton.isVisible());
		TestGame.trainBarbarians(activity, 1); // after the raid, whose village the server sends (its camps trained on its own clock)
		TestGame.tapAndShow(activity, 16, 284);
		tapCard(RevengeButton.class);
		TestGame.awaitScreen(activity, ShopScreen.class);
		assertEquals(raider, TestGame.get(TestGame.player(server, activity.gameScreen.getPlayerId()), "target")); // the server sent the raider's village
		GameLauncher.tap(activity, 416, 324);
		TestGame.fight(3);
		TestGame.endBattle(activity);
		Object them = TestGame.player(server, raider);
		TestGame.waitUntil(() -> !((List<?>) TestGame.uncheck(() -> TestGame.get(them, "inbox"))).isEmpty());
		assertEquals(1, ((List<?>) TestGame.get(them, "inbox")).size()); // the raider's log has the revenge
	}
}
