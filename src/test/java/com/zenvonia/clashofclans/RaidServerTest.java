package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.screen.ShopScreen;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Raids and campaign levels leave the game and the server holding the same village. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RaidServerTest extends TestGame.WithServer {
	@Test
	@Config(instrumentedPackages = "server.raids.third")
	public void aSearchFindsAVillageWhenEveryOtherHasAShield() throws Exception {
		start(300);
		for (Object o : ((Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players")).values()) // shielded, as after two wins
			TestGame.field(o, "shieldUntil").setLong(o, System.currentTimeMillis() + 3600000L);
		TestGame.attack(activity);
		assertTrue(activity.gameScreen.f() instanceof ShopScreen); // the battle
	}

	@Test
	@Config(instrumentedPackages = "server.raids.online")
	public void anOnlineDefenderHoldsTheShieldTheServerGave() throws Exception {
		Village village = start(300);
		TestGame.raid(server, activity.gameScreen.getPlayerId(), "Raider", "");
		TestGame.waitUntil(() -> village.getShieldRemaining() > 0);
		assertTrue(village.getShieldRemaining() > 0); // as the server holds it, without a restart
	}

	@Test
	@Config(instrumentedPackages = "server.raids.busy")
	public void aDefenderRaidedInACampaignLevelPlaysItOnAndComesHomeShielded() throws Exception {
		Object account = TestGame.newAccount(server(), "Defender");
		Village village = start(300);
		TestGame.trainForGems(activity, account, 3);
		TestGame.campaign(activity);
		GameLauncher.tap(activity, 340, 250); // one Barbarian sent before the raid ends
		TestGame.raid(server, activity.gameScreen.getPlayerId(), "Raider", "");
		GameLauncher.frames(60);
		GameLauncher.tap(activity, 340, 250); // and one after
		TestGame.fight(3);
		assertTrue(activity.gameScreen.getHomeVillage().getScene() != null); // the level still runs
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		assertTrue(village.getShieldRemaining() > 0); // and home holds what the server holds: the shield,
		assertEquals(1, village.getArmy().getCount(com.zenvonia.clashofclans.game.unit.troop.TroopType.Barbarian)); // the camps what was not sent
	}

	@Test
	@Config(instrumentedPackages = "server.raids.campaign")
	public void aCampaignLevelsTroopsLeaveTheServersCamps() throws Exception {
		Object account = TestGame.newAccount(server(), "Campaign");
		start(500);
		Map<?, ?> army = TestGame.trainForGems(activity, account, 2);
		TestGame.campaign(activity);
		GameLauncher.tap(activity, 340, 250); // one Barbarian sent
		TestGame.fight(5);
		TestGame.endBattle(activity);
		TestGame.returnHome(activity);
		TestGame.waitUntil(() -> army.values().stream().mapToInt(n -> (Integer) n).sum() < 2);
		assertEquals(1, army.values().stream().mapToInt(n -> (Integer) n).sum());
	}
}
