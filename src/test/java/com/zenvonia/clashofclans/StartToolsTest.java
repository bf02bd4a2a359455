package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.building.BuildingType;

import server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server's start villages as a new account gets them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartToolsTest extends TestGame.WithServer {
	/** A new account on the grown start has its clan castle and makes a clan; a second one is refused for lack of gold. */
	@Test
	@Config(instrumentedPackages = "server.start")
	public void aNewAccountOnTheGrownStartMakesAClan() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv", "grown").start();
		Village village = start(500);
		assertEquals(1, village.getBuildingCount(BuildingType.ClanCastle));
		int gold = village.getResource(ResourceType.Gold);
		TestGame.createClan(activity, "Wolves", "");
		assertEquals("Wolves", activity.gameScreen.getClanName());
		assertEquals(gold - village.getClanCreateCost().getAmount(), village.getResource(ResourceType.Gold));
		TestGame.awaitShown(activity, "\"Leader role\""); // the clan's members, from the server
		TestGame.tapAndShow(activity, 636, 396); // leave
		TestGame.awaitShown(activity, "ClanConfirmDialog");
		TestGame.tapAndShow(activity, 410, 334); // ok
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() == 0); // the server's answer, the hub and the chat closed
		String shown = TestGame.createClan(activity, "Bears", "");
		assertTrue(shown, shown.contains("Not enough resources"));
		assertEquals(0, activity.gameScreen.getClanId());
		assertEquals(gold - village.getClanCreateCost().getAmount(), village.getResource(ResourceType.Gold));
	}
}
