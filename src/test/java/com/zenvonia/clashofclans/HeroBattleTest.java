package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.battle.BattleState;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The hero in battle as a player meets it: hurt by the defenses, it heals at home, or at once for gems. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HeroBattleTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.heal") // a sandbox of its own: the client's connection does not outlive the test
	public void healsTheHeroHurtInBattleForGems() throws Exception {
		Object world = TestGame.get(server(), "world");
		for (Object other : new ArrayList<>(((Map<?, ?>) TestGame.get(world, "players")).values()))
			TestGame.call(world, "add", other, TestGame.call(world, "type", "Cannon"), 1, 28, 18); // the neighbours' cannon by their gold storage
		Object account = TestGame.newAccount(server, "Chief");
		((Map<Integer, Integer>) TestGame.get(account, "heroes")).put(HeroType.Hero_Axeman.getId(), 10); // an Axeman at level 10
		TestGame.set(account, "hero", HeroType.Hero_Axeman.getId());
		Village home = start(300);
		TestGame.trainBarbarians(activity, 1); // a Barbarian trained at the barracks
		TestGame.attack(activity);
		BattleState army = activity.gameScreen.getHomeVillage().getScene().getArmy();
		assertEquals(home.getHeroMaxHealth(HeroType.Hero_Axeman), army.getHeroMaxHealth()); // its level's hit points and its skill's
		TestGame.deployHero(activity); // by the gold storage, in the cannon's reach
		TestGame.fight(20);
		int left = army.getHeroHealth();
		assertTrue(left < army.getHeroMaxHealth()); // the cannon hurt it
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		long lost = HeroType.Hero_Axeman.getHpRestoreTime(10) * (army.getHeroMaxHealth() - left) / army.getHeroMaxHealth();
		assertTrue(home.getSkillRecoveryTime(HeroType.Hero_Axeman) > lost - 5000); // it heals at home: the battle's 20 s are not taken off
		assertTrue(home.getSkillValue(HeroType.Hero_Axeman) < home.getHeroMaxHealth(HeroType.Hero_Axeman));
		GameLauncher.frames(5);
		assertTrue(hub().getHomeHud().heroStatusLabel.getText().toString().startsWith("Seconds")); // the HUD's portrait tells the healing's time left
		TestGame.waitUntil(() -> !((Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "healedAt"))).isEmpty()); // the server's too
		assertTrue(TestGame.serverVillage(activity, server.getPort()).getHeroes().heroes().get(0).getHpRestoreEnd() > 0); // and sent with the village at login
		GameLauncher.tap(activity, 707, 110); // the portrait: the hero screen, its healing-finish button
		GameLauncher.frames(30);
		int gems = home.getHealingFinishCost(HeroType.Hero_Axeman);
		assertTrue(gems > 0);
		TestGame.tapOn(activity, TestGame.find(hub().getVillageController().getRoot(), a -> "HERO_HEALING_FINISH".equals(PopupButtonListener.actionOf(a))));
		GameLauncher.frames(5);
		assertEquals(0, home.getSkillRecoveryTime(HeroType.Hero_Axeman));
		assertEquals(500 - gems, home.getResource(ResourceType.Gem));
		TestGame.waitUntil(() -> ((Map<?, ?>) TestGame.uncheck(() -> TestGame.get(account, "healedAt"))).isEmpty());
		assertEquals(500 - gems, (int) (Integer) TestGame.get(account, "gems"), 1); // as the server prices the time left
	}
}
