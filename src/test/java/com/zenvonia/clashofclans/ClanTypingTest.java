package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.protocol.ClanData;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.CommunityList;
import com.zenvonia.clashofclans.protocol.FriendEntry;
import com.zenvonia.clashofclans.protocol.UnitListResponse;
import com.zenvonia.woem.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The clan jobs with their texts typed into the Android fields the game shows, as a player types
 * them; the other member is a second account on the same server, talking to it as its game does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ClanTypingTest extends TestGame.WithServer {
	private Member member;

	@After
	public void closeMember() throws Exception {
		if (member != null) member.close();
	}

	/** The game on a new account with a clan castle, and the clan's gold or a new account's. */
	private void start(boolean gold) throws Exception {
		Object other = TestGame.call(TestGame.get(server(), "world"), "newPlayer", "Scout", 0);
		Object account = TestGame.newAccount(server, "Chief");
		TestGame.growForClan(server, account);
		if (!gold) TestGame.set(account, "gold", 1000);
		start(500);
		member = new Member(server.getPort(), other);
	}

	private Object world() throws Exception { return TestGame.get(server, "world"); }

	/** As {@link TestGame#type}, for the classes that call it here. */
	static void type(ClashOfClansActivity activity, int id, String text) throws Exception { TestGame.type(activity, id, text); }


	@Test
	@Config(instrumentedPackages = "server.typed.create")
	public void createsAClanWithATypedNameAndDescription() throws Exception {
		start(true);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		TestGame.clanHub(activity);
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		TestGame.type(activity, R.id.clan_description_input, "We howl");
		String shown = TestGame.tapAndShow(activity, 352, 394); // create, no name typed
		assertTrue(shown, shown.contains("\"Clan name empty\""));
		assertEquals(45000, village.getResource(ResourceType.Gold));
		TestGame.type(activity, R.id.clan_name_input, "Wolves");
		TestGame.tapAndShow(activity, 352, 394); // create, at the clan's cost
		assertEquals(5000, village.getResource(ResourceType.Gold));
		shown = TestGame.awaitShown(activity, "\"We howl\"");
		assertTrue(shown, shown.contains("\"Wolves\"") && shown.contains("\"We howl\"")); // the clan's own page
		assertEquals("We howl", TestGame.get(TestGame.clan(server, activity.gameScreen.getClanId()), "description"));
	}

	@Test
	@Config(instrumentedPackages = "server.typed.search")
	public void searchesATypedNameJoinsReadsTheClanAndLeaves() throws Exception {
		start(true);
		Object pack = TestGame.call(world(), "newClan", "Wolfpack", "We hunt", 0);
		member.send(211, ClanData.newBuilder().setClanId((Long) TestGame.get(pack, "id")).build().toByteArray());
		member.await(212);
		TestGame.clanHub(activity);
		TestGame.tapAndShow(activity, 456, 50); // the search tab
		TestGame.type(activity, R.id.clan_search_input, "wolf");
		TestGame.tapAndShow(activity, 576, 94); // search
		TestGame.tapAndShow(activity, 394, 174); // the clan found: its page
		String shown = TestGame.awaitShown(activity, "\"Scout\"");
		assertTrue(shown, shown.contains("\"We hunt\"") && shown.contains("\"Scout\""));
		TestGame.tapAndShow(activity, 636, 396); // join
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() != 0);
		assertEquals("Wolfpack", activity.gameScreen.getClanName());
		byte[] joined = member.await(1003); // the member hears of it
		assertEquals("Chief", UnitListResponse.PARSER.b(joined, 0, joined.length).getUnits().get(0).getTitle());
		TestGame.reopenClanHub(activity); // the clan's own page, with leave
		TestGame.tapAndShow(activity, 636, 396); // leave
		TestGame.tapAndShow(activity, 410, 334); // ok
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() == 0);
		assertEquals(0, activity.gameScreen.getClanId());
		assertEquals(java.util.List.of(member.id), TestGame.get(pack, "members"));
	}

	/** The player's clan, made by typing, with the member joined. */
	private void withMember() throws Exception {
		start(true);
		TestGame.createClan(activity, "Wolves", "We howl");
		TestGame.waitUntil(() -> activity.gameScreen.getClanId() != 0);
		member.send(211, ClanData.newBuilder().setClanId(activity.gameScreen.getClanId()).build().toByteArray());
		member.await(212);
	}

	@Test
	@Config(instrumentedPackages = "server.typed.members")
	public void demotesPromotesAndKicksWithATypedMessage() throws Exception {
		withMember();
		TestGame.set(TestGame.player(server, member.id), "role", 1); // an elder
		TestGame.reopenClanHub(activity); // the clan and its members
		TestGame.awaitShown(activity, "\"Elder role\"");
		TestGame.tapAndShow(activity, 295, 162); // Scout, an elder: visit, promote, demote, kick off
		TestGame.tapAndShow(activity, 355, 198); // demote
		TestGame.tapAndShow(activity, 410, 334); // ok
		assertEquals(8, member.news().getType()); // the member hears they are a member again
		TestGame.awaitShown(activity, "\"Member role\"");
		TestGame.tapAndShow(activity, 295, 162); // a member: visit, promote, kick
		TestGame.tapAndShow(activity, 355, 190); // promote
		TestGame.tapAndShow(activity, 410, 334); // ok
		assertEquals(7, member.news().getType()); // an elder again
		TestGame.awaitShown(activity, "\"Elder role\"");
		TestGame.tapAndShow(activity, 295, 162); // the elder's menu
		TestGame.tapAndShow(activity, 371, 233); // kick off: its message dialog
		TestGame.type(activity, R.id.request_input, "Too quiet");
		TestGame.tapAndShow(activity, 421, 334); // send
		byte[] out = member.await(1003); // put out, with the leader's message
		assertEquals("Too quiet", UnitListResponse.PARSER.b(out, 0, out.length).getUnits().get(0).getMessage());
		String shown = TestGame.awaitShown(activity, "\"Member count 1 50\"");
		String hub = shown.substring(Math.max(0, shown.indexOf("ClanHubScreen"))); // the member list, not the open chat's lines
		assertTrue(shown, !hub.contains("\"Scout\"") && !shown.contains("ClanRequestDialog"));
		assertEquals(View.GONE, activity.findViewById(R.id.request_input).getVisibility());
	}

	@Test
	@Config(instrumentedPackages = "server.typed.edit")
	public void editsTheDescriptionAndBadge() throws Exception {
		withMember();
		TestGame.reopenClanHub(activity); // the clan's page
		TestGame.tapAndShow(activity, 720, 223); // edit clan: the description field holds the clan's
		assertEquals("We howl", ((EditText) activity.findViewById(R.id.clan_description_input)).getText().toString());
		TestGame.tapAndShow(activity, 126, 322); // browse the badges
		TestGame.tapAndShow(activity, 165, 154); // the second
		TestGame.tapAndShow(activity, 716, 410); // chosen
		TestGame.type(activity, R.id.clan_description_input, "We howl at night");
		TestGame.tapAndShow(activity, 352, 394); // save changes
		TestGame.awaitShown(activity, "hintE"); // the server's answer: saved
		member.send(223, ClanData.newBuilder().setClanId(activity.gameScreen.getClanId()).build().toByteArray());
		byte[] b = member.await(224); // the member reads the clan
		ClanData seen = com.zenvonia.clashofclans.protocol.ItemUpdateResponse.PARSER.b(b, 0, b.length).getDetails();
		assertEquals("We howl at night", seen.getDescription());
		assertEquals(AssetCache.getFlagIndex(SpriteNames.clanFlagKinds[1]), seen.getBadgeId());
	}

	@Test
	@Config(instrumentedPackages = "server.typed.chat")
	public void chatsTypedLinesWithTheOtherMember() throws Exception {
		withMember();
		TestGame.tapAndShow(activity, 761, 39); // the hub's close: the open chat is now the clan's
		TestGame.type(activity, R.id.chat_input, "Hello Scout");
		TestGame.tapAndShow(activity, 750, 29); // send
		ClanEntry heard = member.news();
		assertEquals("Hello Scout", heard.getText());
		assertEquals("Chief", heard.getSenderName());
		assertEquals("", ((EditText) activity.findViewById(R.id.chat_input)).getText().toString()); // ready for the next line
		member.send(253, com.zenvonia.clashofclans.protocol.DownloadEntry.newBuilder().setName("Hi Chief").build().toByteArray());
		String shown = TestGame.awaitShown(activity, "\"Hi Chief\"");
		assertTrue(shown, shown.contains("\"Hi Chief\"") && shown.contains("\"Scout\""));
	}

	@Test
	@Config(instrumentedPackages = "server.typed.request")
	public void requestsTroopsWithATypedMessageAndTheDonationReachesTheCastle() throws Exception {
		withMember();
		TestGame.requestTroops(activity, "Archers please");
		ClanEntry request = member.news(); // the member sees the request in the clan's chat
		assertEquals(9, request.getType());
		assertEquals("Archers please", request.getText());
		TroopType archer = TroopType.values()[1];
		member.send(247, FriendEntry.newBuilder().setReceiverId(request.getSenderId()).setTroopTypeId(archer.getId()).setCount(1).build().toByteArray());
		String shown = TestGame.awaitShown(activity, "\"Units received Scout ");
		assertTrue(shown, shown.contains("\"Units received Scout "));
		shown = TestGame.tapAndShow(activity, 281, 454); // the castle's info: the troops it holds
		assertTrue(shown, shown.contains("ClanCastleInfoPanel") && shown.contains("\"Housing usage " + archer.getHousingSpace() + " 10\"")
			&& shown.contains("\"Castle troop count 1\""));
	}

	@Test
	@Config(instrumentedPackages = "server.typed.visit")
	public void aVisitsHudShowsTheVisitedPlayer() throws Exception {
		withMember();
		TestGame.reopenClanHub(activity); // the clan and its members
		TestGame.awaitShown(activity, "\"Scout\"");
		TestGame.tapAndShow(activity, 295, 162); // Scout: visit, promote, kick
		TestGame.tapAndShow(activity, 355, 151); // visit
		String shown = TestGame.awaitShown(activity, "NonBattleScreen");
		assertTrue(shown, shown.startsWith("screen: NonBattleScreen\nstage AttackControlPanel") && shown.contains("\"Scout\"") && !shown.contains("\"Chief\""));
	}

	/** Another account's client on the same server: it sends requests and hears what the server pushes it. */
	static final class Member implements AutoCloseable {
		private final Socket socket;
		private final DataOutputStream out;
		private final DataInputStream in;
		final long id;

		Member(int port, Object player) throws Exception {
			id = (Long) TestGame.get(player, "id");
			socket = new Socket("127.0.0.1", port);
			socket.setSoTimeout(10000);
			out = new DataOutputStream(socket.getOutputStream());
			in = new DataInputStream(socket.getInputStream());
			send(101, MessageFactory.buildLoginRequest(id, (String) TestGame.get(player, "token")));
			await(102);
		}

		void send(int command, byte[] body) throws Exception {
			TestGame.send(out, command, body);
		}

		/** The next message of the command the server sends it. */
		byte[] await(int command) throws Exception {
			return TestGame.receive(in, command);
		}

		/** The next clan chat entry pushed to it. */
		ClanEntry news() throws Exception {
			byte[] b = await(1001);
			return CommunityList.PARSER.b(b, 0, b.length).getClans().get(0);
		}

		public void close() throws Exception { socket.close(); }
	}
}
