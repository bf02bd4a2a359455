package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.battle.BattleState;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.util.GameClock;

import server.GameServer;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hero in battle as a player meets it: hurt by the defenses, it heals at home, or at once for gems. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HeroBattleTest {
	private GameServer server;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (server != null) server.close();
	}

	@Test
	@Config(instrumentedPackages = "server.heal") // a sandbox of its own: the client's connection does not outlive the test
	public void healsTheHeroHurtInBattleForGems() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object world = TestGame.get(server, "world");
		for (Object other : new ArrayList<>(((Map<?, ?>) TestGame.get(world, "players")).values()))
			TestGame.call(world, "add", other, TestGame.call(world, "type", "Cannon"), 1, 28, 18); // the neighbours' cannon by their gold storage
		Object account = TestGame.newAccount(server, "Chief");
		((Map<Integer, Integer>) TestGame.get(account, "heroes")).put(HeroType.Hero_Axeman.getId(), 10); // an Axeman at level 10
		TestGame.set(account, "hero", HeroType.Hero_Axeman.getId());
		ClashOfClansActivity activity = TestGame.start(server, 300);
		Village home = activity.gameScreen.getHomeVillage().getMainVillage();
		GameLauncher.tap(activity, 416, 124); // a Barbarian trained at the barracks
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 461, 454);
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 150, 390);
		GameClock.setTime(GameClock.now() + 21000);
		GameLauncher.frames(10);
		GameLauncher.tap(activity, 681, 79);
		GameLauncher.frames(10);
		TestGame.attack(activity);
		BattleState army = activity.gameScreen.getHomeVillage().getScene().getArmy();
		assertEquals(home.getHeroMaxHealth(HeroType.Hero_Axeman), army.getHeroMaxHealth()); // its level's hit points and its skill's
		GameLauncher.tap(activity, 50, 425); // the hero's portrait
		GameLauncher.frames(3);
		GameLauncher.tap(activity, 416, 324); // set down by the gold storage, in the cannon's reach
		for (int i = 0; i < 20; i++) {
			GameClock.setTime(GameClock.now() + 1000);
			GameLauncher.frames(1);
		}
		int left = army.getHeroHealth();
		assertTrue(left < army.getHeroMaxHealth()); // the cannon hurt it
		GameLauncher.tap(activity, 36, 26); // End battle
		GameLauncher.frames(30);
		GameLauncher.tap(activity, 410, 334); // and OK
		TestGame.waitUntil(() -> TestGame.popupShown(activity));
		GameLauncher.tap(activity, 356, 419); // Return home
		TestGame.waitUntil(() -> activity.gameScreen.f() instanceof ClanScreen && !TestGame.popupShown(activity));
		assertTrue(home.getSkillRecoveryTime(HeroType.Hero_Axeman) > 0); // it heals at home
		assertTrue(home.getSkillValue(HeroType.Hero_Axeman) < home.getHeroMaxHealth(HeroType.Hero_Axeman));
		TestGame.waitUntil(() -> !((Map<?, ?>) uncheck(() -> TestGame.get(account, "healedAt"))).isEmpty()); // the server's too
		assertTrue(TestGame.serverVillage(activity, server.getPort()).getHeroes().heroes().get(0).getHpRestoreEnd() > 0); // and sent with the village at login
		GameLauncher.tap(activity, 707, 110); // the portrait: the hero screen, its healing-finish button
		GameLauncher.frames(30);
		int gems = home.getHealingFinishCost(HeroType.Hero_Axeman);
		assertTrue(gems > 0);
		TestGame.tapOn(activity, TestGame.find(activity.gameScreen.getScreenHub().getVillageController().getRoot(),
			a -> "HERO_HEALING_FINISH".equals(PopupButtonListener.actionOf(a))));
		GameLauncher.frames(5);
		assertEquals(0, home.getSkillRecoveryTime(HeroType.Hero_Axeman));
		assertEquals(500 - gems, home.getResource(ResourceType.Gem));
		TestGame.waitUntil(() -> ((Map<?, ?>) uncheck(() -> TestGame.get(account, "healedAt"))).isEmpty());
		assertEquals(500 - gems, (int) (Integer) TestGame.get(account, "gems"), 1); // as the server prices the time left
	}

	private static Object uncheck(java.util.concurrent.Callable<Object> c) {
		try {
			return c.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
