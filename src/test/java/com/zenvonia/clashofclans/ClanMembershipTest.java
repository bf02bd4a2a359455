/*
 * Tests clan membership against a GameServer started in this JVM, with the game driven through
 * TestGame helpers. Each test first calls serverWithClan, which makes Chief's account, grown for a
 * clan, and the clan Wolfpack directly in the server's world by reflection, and only then starts
 * the activity. The first test checks the Join tab lists that clan, the second has a second
 * client, Scout, lead it and leave so Chief is left to lead, and the third tries to create a clan
 * under a name already in use. The reset method tears down the client and server after each test.
 */
package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.GameServer;

/** Clan jobs: the Join tab's clans, a leader who leaves, a clan the server refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanMembershipTest {
	private GameServer server;
	private ClanTypingTest.Member member;
	/**
	 * Kept so the leader test can put Chief into the clan on the server side.
	 */
	private Object chief;

	@After
	public void reset() throws Exception {
		// System properties are JVM-wide, so this is cleared to keep it from carrying into the
		// next test.
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		// Only the leader test creates a member, and the server is null if starting it failed.
		if (member != null) member.close();
		if (server != null) server.close();
	}

	/** A server holding Chief's account, grown for a clan, and the clan "Wolfpack". */
	private Object serverWithClan() throws Exception {
		// Port 0 is passed; clients read the port actually used with getPort.
		server = GameServer.create(0, "src/main/assets/csv").start();
		TestGame.growForClan(server, chief = TestGame.newAccount(server, "Chief"));
		return TestGame.call(TestGame.get(server, "world"), "newClan", "Wolfpack", "We hunt", 0);
	}

	@Test
	@Config(instrumentedPackages = "server.membership.join")
	public void theJoinTabListsAClanWhoseRowOpensItsPage() throws Exception {
		serverWithClan();
		ClashOfClansActivity activity = TestGame.start(server, 500);
		TestGame.clanHub(activity); // a player with no clan: the Join tab
		String shown = TestGame.awaitShown(activity, "\"Wolfpack\"");
		assertTrue(shown, shown.contains("\"Wolfpack\"") && !shown.contains("hintB"));
		TestGame.tapAndShow(activity, 300, 112); // its row: the clan's page
		shown = TestGame.awaitShown(activity, "\"We hunt\"");
		assertTrue(shown, shown.contains("\"We hunt\""));
	}

	@SuppressWarnings("unchecked")
	@Test
	@Config(instrumentedPackages = "server.membership.leader")
	public void aMemberLeftToLeadIsToldAtOnceAndTheListDropsTheLeader() throws Exception {
		Object pack = serverWithClan();
		long packId = (Long) TestGame.get(pack, "id");
		member = new ClanTypingTest.Member(server.getPort(), TestGame.call(TestGame.get(server, "world"), "newPlayer", "Scout", 0));
		member.send(211, ClanData.newBuilder().setClanId(packId).build().toByteArray()); // Scout joins, and leads
		member.await(212);
		// Scout's role is written straight into the server's player record, with no request sent.
		TestGame.set(TestGame.player(server, member.id), "role", 2);
		((List<Long>) TestGame.get(pack, "members")).add((Long) TestGame.get(chief, "id")); // Chief, a member
		// Together with the members list above, this makes Chief a member before the game starts,
		// so its first view is the clan's page.
		TestGame.field(chief, "clanId").setLong(chief, packId);
		ClashOfClansActivity activity = TestGame.start(server, 500);
		TestGame.clanHub(activity); // the clan's page
		TestGame.awaitShown(activity, "\"Scout\"");
		member.send(205, new byte[0]); // Scout leaves
		TestGame.waitUntil(() -> activity.gameScreen.isClanLeader());
		String shown = TestGame.awaitShown(activity, "\"Leader leave clan\"");
		// indexOf gives -1 when the hub is absent; clamping to 0 keeps the whole text.
		String hub = shown.substring(Math.max(0, shown.indexOf("ClanHubScreen"))); // the member list, not the chat's lines
		assertTrue(shown, activity.gameScreen.isClanLeader() && hub.contains("\"Chief\"") && !hub.contains("\"Scout\""));
	}

	@Test
	@Config(instrumentedPackages = "server.membership.refused")
	public void aClanTheServerRefusesCostsNothing() throws Exception {
		serverWithClan();
		ClashOfClansActivity activity = TestGame.start(server, 500);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		BattleInfo cost = village.getClanCreateCost();
		int before = village.getResourceAmount(cost.getResourceType());
		// Wolfpack already exists from serverWithClan, so the server turns this name down.
		TestGame.createClan(activity, "Wolfpack", "Taken"); // a name another clan has: 202 code 1
		TestGame.awaitShown(activity, "help");
		// The cost's resource must match the amount read before the attempt.
		assertEquals(before, village.getResourceAmount(cost.getResourceType()));
	}
}
