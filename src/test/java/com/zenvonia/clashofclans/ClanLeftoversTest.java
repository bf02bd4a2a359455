package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.logic.housing.ClanTroopInventory;
import com.zenvonia.clashofclans.model.clan.role.ClanRole;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.woem.R;

import server.GameServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** What a clan leaves with the player over a restart: the leader's rank, the troops its castle was given. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanLeftoversTest {
	private GameServer server;
	private ClanTypingTest.Member member;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (member != null) member.close();
		if (server != null) server.close();
	}

	/** Chief's clan "Wolves", made by typing, with Scout, another account, joined to it. */
	private ClashOfClansActivity clanWithMember() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object scout = TestGame.call(TestGame.get(server, "world"), "newPlayer", "Scout", 0);
		TestGame.growForClan(server, TestGame.newAccount(server, "Chief"));
		ClashOfClansActivity activity = TestGame.start(server, 500);
		member = new ClanTypingTest.Member(server.getPort(), scout);
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // its clan button
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		ClanTypingTest.type(activity, R.id.clan_name_input, "Wolves");
		TestGame.tapAndShow(activity, 352, 394); // create
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() != 0);
		member.send(211, ClanData.newBuilder().setClanId(activity.gameScreen.getClanId()).build().toByteArray());
		member.await(212);
		return activity;
	}

	/** The game's process ends and starts again: it signs in with its saved login. */
	private static ClashOfClansActivity restart(ClashOfClansActivity activity) throws Exception {
		activity.finish();
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		return activity;
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.role")
	public void aLeaderIsStillTheLeaderAfterARestart() throws Exception {
		ClashOfClansActivity activity = restart(clanWithMember());
		assertEquals(ClanRole.Leader, activity.gameScreen.getClanRole());
		TestGame.tapAndShow(activity, 759, 194); // the chat button
		TestGame.tapAndShow(activity, 764, 76); // the hub: the clan and its members
		for (int i = 0; i < 20 && !GameLauncher.describe(activity).contains("\"Scout\""); i++) GameLauncher.frames(30);
		String shown = TestGame.tapAndShow(activity, 295, 162); // Scout: the leader's menu
		assertTrue(shown, shown.contains("\"Promote\"") && shown.contains("\"Kick off\""));
	}

	@Test
	@Config(instrumentedPackages = "server.leftovers.castle")
	public void theCastlesTroopsStayAtTheirLevelAfterARestart() throws Exception {
		ClashOfClansActivity activity = clanWithMember();
		TroopType archer = TroopType.values()[1];
		Map<?, ?> players = (Map<?, ?>) TestGame.get(TestGame.get(server, "world"), "players");
		((Map<Integer, Integer>) TestGame.get(players.get(member.id), "troopLevels")).put(archer.getId(), 3); // Scout's archers are researched to 3
		member.send(247, FriendEntry.newBuilder().setReceiverId(activity.gameScreen.getLoginTime()).setTroopTypeId(archer.getId()).setCount(2).build().toByteArray());
		member.await(1002);
		GameLauncher.frames(60);
		activity = restart(activity);
		String shown = TestGame.tapAndShow(activity, 558, 425); // the clan castle: info, upgrade, clan request
		shown = TestGame.tapAndShow(activity, 281, 454); // its info: the troops it holds
		assertTrue(shown, shown.contains("ClanCastleInfoPanel") && shown.contains("\"Housing usage " + 2 * archer.getHousingSpace() + " 10\""));
		ClanTroopInventory castle = activity.gameScreen.getHomeVillage().getMainVillage().getClanData().getTroops();
		assertEquals(archer, castle.getTroop(0));
		assertEquals(3, castle.getLevel(0));
		assertEquals(2, castle.getCount(0));
	}
}
