package com.zenvonia.clashofclans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;


import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.SpriteNames;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.settings.Settings;
import com.zenvonia.woem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The social jobs as a player drives them from the start: clan and chat, leaderboard, battle log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialJobsTest extends TestGame.WithServer {
	/** The game started on a new account, grown for a clan or not. */
	private void start(boolean castle) throws Exception {
		if (castle) TestGame.growForClan(server(), TestGame.newAccount(server, "Chief"));
		start(500);
	}

	@Test
	@Config(instrumentedPackages = "server.clan")
	public void createsAClanAndChatsInIt() throws Exception {
		start(true);
		Village village = activity.gameScreen.getHomeVillage().getMainVillage();
		TestGame.clanHub(activity); // the chat button, its clan button
		TestGame.tapAndShow(activity, 276, 50); // the create tab
		TestGame.tapAndShow(activity, 126, 322); // browse the badges
		TestGame.tapAndShow(activity, 165, 154); // the second
		TestGame.tapAndShow(activity, 716, 410); // chosen
		((EditText) activity.findViewById(R.id.clan_name_input)).setText("Wolves");
		((EditText) activity.findViewById(R.id.clan_description_input)).setText("We howl");
		TestGame.tapAndShow(activity, 352, 394); // create, at the clan's cost
		assertEquals(5000, village.getResource(ResourceType.Gold));
		assertEquals("Wolves", activity.gameScreen.getClanName());
		assertEquals(AssetCache.getFlagIndex(SpriteNames.clanFlagKinds[1]), TestGame.get(TestGame.clan(server, activity.gameScreen.getClanId()), "badge"));
		assertTrue(activity.gameScreen.isClanLeader(activity.gameScreen.getClanId()));
		TestGame.closeClanHub(activity);
		TestGame.tapAndShow(activity, 759, 194); // the chat again, now the clan's
		((EditText) activity.findViewById(R.id.chat_input)).setText("Hello clan");
		String chat = TestGame.tapAndShow(activity, 750, 29); // send: the server relays it to the clan
		assertTrue(chat, chat.contains("\"Hello clan\""));
		TestGame.tapAndShow(activity, 764, 76); // the clan hub, on the player's clan
		TestGame.tapAndShow(activity, 636, 396); // leave
		TestGame.tapAndShow(activity, 410, 334); // ok
		assertEquals(0, activity.gameScreen.getClanId());
	}

	@Test
	@Config(instrumentedPackages = "server.ranking")
	public void leaderboardShowsTheServersRanking() throws Exception {
		Object pack = TestGame.call(TestGame.get(server(), "world"), "newClan", "Wolfpack", "Howl", 0); // Rival's clan
		((java.util.List<Long>) TestGame.get(pack, "members")).add(2L);
		start(false);
		String shown = TestGame.tapAndShow(activity, 616, 29); // the trophy button
		long me = activity.gameScreen.getHomeVillage().getMainVillage().getPlayerId();
		for (String name : new String[] { "Neighbour", "Rival", "Player" + me }) // every player, from the server's ranking
			assertTrue(shown, shown.contains("\"" + name + "\""));
		shown = TestGame.tapAndShow(activity, 280, 50); // top clans
		assertTrue(shown, shown.contains("\"Wolfpack\""));
		shown = TestGame.tapAndShow(activity, 400, 114); // the clan: its details and members
		assertTrue(shown, shown.contains("\"Howl\"") && shown.contains("\"Rival\""));
	}

	@Test
	@Config(instrumentedPackages = "server.log")
	public void battleLogShowsTheDefensesTheServerHolds() throws Exception {
		((java.util.List<Object>) TestGame.get(TestGame.newAccount(server(), "Chief"), "inbox")).add(ClanMember2.newBuilder().setAction(2).setVisitorId(2) // Rival's raid, while away
			.setTimestamp(System.currentTimeMillis()).setTitle("Rival").setMessage("200 150").build());
		start(500);
		String shown = TestGame.tapAndShow(activity, 16, 284); // the battle log button, shown once the log has entries
		assertTrue(shown, shown.contains("LogDialog") && shown.contains("\"Rival\""));
	}

}
