package com.zenvonia.clashofclans;

import static org.junit.Assert.assertTrue;

import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.network.DialogManager;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.DownloadEntry;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.woem.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.GameServer;

/** Clan jobs between two players: a member's visit, a request and the chat over a restart, the hub as the clan changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanFixesTest {
	private GameServer server;
	private ClanTypingTest.Member member;
	private ClashOfClansActivity activity;

	@After
	public void reset() throws Exception {
		System.clearProperty(DialogManager.SERVER_PROPERTY);
		if (member != null) member.close();
		if (server != null) server.close();
	}

	/** The game on Chief's account, grown for a clan; Scout, another account, on the same server. */
	private void start() throws Exception {
		server = GameServer.create(0, "src/main/assets/csv").start();
		Object scout = TestGame.call(TestGame.get(server, "world"), "newPlayer", "Scout", 0);
		TestGame.growForClan(server, TestGame.newAccount(server, "Chief"));
		activity = TestGame.start(server, 500);
		member = new ClanTypingTest.Member(server.getPort(), scout);
	}

	/** Chief's clan "Wolves", made in the hub (left open on its page), with Scout joined. */
	private void clanWithMember() throws Exception {
		start();
		TestGame.createClan(activity, "Wolves", "We howl");
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() != 0);
		member.send(211, ClanData.newBuilder().setClanId(activity.gameScreen.getClanId()).build().toByteArray());
		member.await(212);
	}

	/** The y of the first widget showing the text. */
	private static int yOf(String shown, String text) {
		String line = shown.substring(0, shown.indexOf("\"" + text + "\""));
		line = line.substring(line.lastIndexOf(" at ") + 4);
		return Integer.parseInt(line.substring(line.indexOf(',') + 1, line.indexOf(' ')));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.visit")
	public void aMemberVisitsTheLeaderFromTheMemberListUnderTheJoinNotice() throws Exception {
		start();
		Object pack = TestGame.call(TestGame.get(server, "world"), "newClan", "Wolfpack", "We hunt", 0);
		member.send(211, ClanData.newBuilder().setClanId((Long) TestGame.get(pack, "id")).build().toByteArray());
		member.await(212);
		TestGame.set(TestGame.player(server, member.id), "role", 2); // Scout leads it
		TestGame.clanHub(activity);
		TestGame.tapAndShow(activity, 456, 50); // the search tab
		TestGame.type(activity, R.id.clan_search_input, "wolf");
		TestGame.tapAndShow(activity, 576, 94); // search
		TestGame.awaitShown(activity, "\"Wolfpack\"");
		TestGame.tapAndShow(activity, 394, 174); // the clan found: its page
		TestGame.awaitShown(activity, "\"Scout\"");
		TestGame.tapAndShow(activity, 636, 396); // join
		String shown = TestGame.awaitShown(activity, "\"Leader role\""); // the clan's own page, the notice over its rows
		assertTrue(shown, shown.contains("TextLabel at 0,336 size 800x50 \"Wolfpack\""));
		shown = TestGame.tapAndShow(activity, 295, 114); // Scout's row, under the notice: the visit menu
		assertTrue(shown, shown.contains("\"Visit\""));
		TestGame.tapAndShow(activity, 355, 136); // visit: the server sends Scout's village
		shown = TestGame.awaitShown(activity, "NonBattleScreen");
		assertTrue(shown, shown.startsWith("screen: NonBattleScreen") && shown.contains("\"Scout\""));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.history")
	public void aRequestsProgressAndTheChatsOrderStayOverARestart() throws Exception {
		clanWithMember();
		TestGame.requestTroops(activity, "Archers please");
		TroopType archer = TroopType.values()[1];
		for (int i = 0; i < 2; i++) { // Scout gives two archers
			member.send(247, FriendEntry.newBuilder().setReceiverId(activity.gameScreen.getLoginTime()).setTroopTypeId(archer.getId()).setCount(1).build().toByteArray());
			member.await(1002);
		}
		member.send(253, DownloadEntry.newBuilder().setName("On their way").build().toByteArray()); // and says so
		String progress = "\"" + 2 * archer.getHousingSpace() + "/5\"";
		TestGame.tapAndShow(activity, 759, 194); // the chat
		TestGame.awaitShown(activity, progress);
		activity.finish(); // the game's process ends and starts again
		activity = Robolectric.buildActivity(ClashOfClansActivity.class).setup().get();
		GameLauncher.frames(300);
		TestGame.tapAndShow(activity, 759, 194); // the chat: its history
		String shown = TestGame.awaitShown(activity, "\"On their way\"");
		assertTrue(shown, shown.contains(progress) && !shown.contains("<NAME>")); // and no storage warning's unfilled template, drawn transparent
		assertTrue(shown, yOf(shown, "On their way") > yOf(shown, "Archers please")); // the newest on top, as live lines come
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.hub")
	public void theOpenHubShowsAJoinAnEditAndALeave() throws Exception {
		start();
		TestGame.createClan(activity, "Wolves", "We howl");
		TestGame.awaitShown(activity, "\"Member count 1 50\"");
		member.send(211, ClanData.newBuilder().setClanId(activity.gameScreen.getClanId()).build().toByteArray());
		String shown = TestGame.awaitShown(activity, "\"Member count 2 50\""); // Scout joined: the open page counts him
		assertTrue(shown, shown.contains("\"Member count 2 50\"") && !shown.contains("\"Create clan tab\""));
		TestGame.tapAndShow(activity, 720, 223); // edit clan
		TestGame.type(activity, R.id.clan_description_input, "We bite");
		TestGame.tapAndShow(activity, 352, 394); // save changes
		TestGame.awaitShown(activity, "hintE");
		TestGame.tapAndShow(activity, 26, 39); // back: the clan's page, as saved
		shown = TestGame.awaitShown(activity, "\"We bite\"");
		assertTrue(shown, shown.contains("ClanInfoPanel") && shown.contains("\"We bite\""));
		TestGame.tapAndShow(activity, 636, 396); // leave
		TestGame.tapAndShow(activity, 410, 334); // ok
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() == 0);
		shown = TestGame.clanHub(activity); // the hub again: join, create, search
		assertTrue(shown, shown.contains("\"Join clan tab\"") && !shown.contains("\"My clan tab\""));
	}

	@Test
	@Config(instrumentedPackages = "server.fixes.rank")
	public void aPromotionReadsAsTheNewRankInTheChat() throws Exception {
		clanWithMember();
		TestGame.reopenClanHub(activity); // the clan and its members
		TestGame.awaitShown(activity, "\"Scout\"");
		TestGame.tapAndShow(activity, 295, 162); // Scout, a member: visit, promote, kick
		TestGame.tapAndShow(activity, 355, 190); // promote
		TestGame.tapAndShow(activity, 410, 334); // ok
		String shown = TestGame.awaitShown(activity, "\"Elder rank\""); // the chat's line under Scout's name
		assertTrue(shown, shown.contains("\"Elder rank\""));
	}
}
